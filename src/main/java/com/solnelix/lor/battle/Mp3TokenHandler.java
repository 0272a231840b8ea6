/*
 * Handles the upload-token reply for the audio step. On ret 200 with a savePath set, it starts
 * uploader.uploadAudio with that file and the token. Every other outcome calls uploadTask.onFail
 * and logs a CODE_9 event: an HTTP failure, another ret, a null savePath or a JSON error. All of
 * these except the non-200 ret also show a toast.
 */
package com.solnelix.lor.battle;

import android.app.Activity;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Mp3TokenHandler extends LorResponseHandler {
    final BattleUploadDelegate uploader;
    final BattleWorkInfo battleInfo;
    final Activity activity;

    Mp3TokenHandler(BattleUploadDelegate uploader, BattleWorkInfo battleInfo, Activity activity) {
        this.uploader = uploader;
        this.battleInfo = battleInfo;
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // The task is failed before the toast and the log, the same order the parse-error path
        // below uses.
        uploader.uploadTask.onFail();
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.message_can_not_connect_server) + "(错误码:" + statusCode + ")");
        uploader.logBattleEvent("获取mp3上传toke-无法连接服务器-statusCode:" + statusCode, ErrorCodes.CODE_9);
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logWarn("BattleUploadDelegate", "REQUEST_UPTOKEN onSuccess : " + response.toString());
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                String uploadToken = response.getString("uptoken");
                // A null savePath is the only condition checked before uploading; the File is
                // passed on as built.
                if (battleInfo.getSavePath() != null) {
                    File mp3File = new File(battleInfo.getSavePath());
                    uploader.uploadAudio(mp3File, uploadToken, battleInfo, activity);
                } else {
                    uploader.uploadTask.onFail();
                    ToastUtil.showShortToast("上传作品失败," + activity.getString(R.string.toast_battle_invalid_param_desc));
                    uploader.logBattleEvent("获取mp3上传token-歌曲路径出错", ErrorCodes.CODE_9);
                }
            } else {
                // This path shows no toast, unlike the other failure branches here.
                uploader.logBattleEvent("获取mp3上传token-服务器返回：" + response.getInt("ret"), ErrorCodes.CODE_9);
                uploader.uploadTask.onFail();
            }
        } catch (JSONException e) {
            uploader.uploadTask.onFail();
            ToastUtil.showShortToast("上传作品失败," + MyApp.getInstance().getString(R.string.toast_server_error_desc));
            e.printStackTrace();
            uploader.logBattleEvent("获取mp3上传toke-返回数据解析异常", ErrorCodes.CODE_9);
        }
    }
}
