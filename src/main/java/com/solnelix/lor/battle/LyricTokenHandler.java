/*
 * Handles the upload-token reply for the lyric step. On ret 200 it passes the uptoken and the
 * sponsor lyric, as bytes, to uploader.uploadLyric. Any other ret logs a CODE_9 event and ends the
 * task with onFail.
 */
package com.solnelix.lor.battle;

import android.content.Context;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LyricTokenHandler extends LorResponseHandler {
    final BattleUploadDelegate uploader;
    final BattleWorkInfo battleInfo;
    final Context context;

    LyricTokenHandler(BattleUploadDelegate uploader, BattleWorkInfo battleInfo, Context context) {
        this.uploader = uploader;
        this.battleInfo = battleInfo;
        this.context = context;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // This path toasts, logs and reports the failure to uploadTask.
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string
                .message_can_not_connect_server) + "(错误码:" + statusCode + ")");
        uploader.logBattleEvent("获取上传作品图片token出错", ErrorCodes.CODE_9);
        uploader.uploadTask.onFail();
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logWarn("BattleUploadDelegate", "REQUEST_UPTOKEN onSuccess : " + response
                .toString());
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                String uploadToken = response.getString("uptoken");
                // A null lyric becomes a zero-length array, so a missing lyric does not stop the
                // run at this step.
                byte[] lyricBytes = "".getBytes();
                if (battleInfo.getSponsorLyric() != null) {
                    // getBytes() uses the platform default charset, which is UTF-8 on Android.
                    lyricBytes = battleInfo.getSponsorLyric().getBytes();
                }
                uploader.uploadLyric(lyricBytes, uploadToken, battleInfo, context);
            } else {
                // ret is read again only for the log text; it is the same value already held in
                // ret.
                uploader.logBattleEvent("获取上传作品歌词token出错-ret:" + response.getInt("ret"), ErrorCodes.CODE_9);
                uploader.uploadTask.onFail();
            }
        } catch (JSONException e) {
            ToastUtil.showShortToast("上传作品失败," + context.getString(R.string.toast_server_error_desc));
            e.printStackTrace();
        }
    }
}
