/*
 * Completion callback for the audio upload. A failed upload, or a reply without key, ends the task
 * with onFail, a toast and a CODE_8 event, and createBattleRecord is not called.
 */
package com.solnelix.lor.battle;

import android.content.Context;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of the audio upload. On the branch where isOK() is true, the returned key goes into
 * sessionKey and then createBattleRecord runs.
 */
class Mp3UploadHandler implements UpCompletionHandler {
    final BattleUploadDelegate uploader;
    final BattleWorkInfo battleInfo;
    final Context context;

    Mp3UploadHandler(BattleUploadDelegate uploader, BattleWorkInfo battleInfo, Context context) {
        this.uploader = uploader;
        this.battleInfo = battleInfo;
        this.context = context;
    }

    @Override
    public void complete(String key, ResponseInfo result, JSONObject response) {
        if (result.isOK()) {
            LogUtil.logWarn("BattleUploadDelegate", "mp3 : " + response.toString());
            try {
                // A missing key throws before createBattleRecord runs, so sessionKey keeps its
                // previous value and no record is requested.
                uploader.sessionKey = response.getString("key");
                uploader.createBattleRecord(battleInfo, context);
            } catch (JSONException e) {
                uploader.uploadTask.onFail();
                ToastUtil.showShortToast("上传作品失败," + MyApp.getInstance().getString(R.string.toast_battle_upload_fail_desc));
                uploader.logBattleEvent("上传作品异常-七牛返回数据解析错误", ErrorCodes.CODE_8);
                e.printStackTrace();
            }
        } else {
            // Whenever isOK() is false the run fails, and the log records key.
            uploader.uploadTask.onFail();
            ToastUtil.showShortToast("上传作品失败," + MyApp.getInstance().getString(R.string.toast_battle_upload_fail_desc));
            uploader.logBattleEvent("上传作品出错-七牛返回值:" + key, ErrorCodes.CODE_8);
        }
    }
}
