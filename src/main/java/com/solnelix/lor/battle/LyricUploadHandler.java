/*
 * Completion callback for the lyric upload. On success the reply's key is saved in
 * uploader.sessionSecret, and battleType picks the next call: 1 goes to publishBattle, anything
 * else to createBattle. A failed upload, or a reply without key, calls uploadTask.onFail, shows a
 * toast and logs a CODE_8 event.
 */
package com.solnelix.lor.battle;

import android.content.Context;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.solnelix.lor.R;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LyricUploadHandler implements UpCompletionHandler {
    final BattleUploadDelegate uploader;
    final BattleWorkInfo battleInfo;
    final Context context;

    LyricUploadHandler(BattleUploadDelegate uploader, BattleWorkInfo battleInfo, Context context) {
        this.uploader = uploader;
        this.battleInfo = battleInfo;
        this.context = context;
    }

    @Override
    public void complete(String key, ResponseInfo result, JSONObject response) {
        // Only result.isOK() decides the branch; response is read only when it is true.
        if (result.isOK()) {
            LogUtil.logWarn("BattleUploadDelegate", "lyric : " + response.toString());
            try {
                // The key is saved before the branch. A missing key throws here, so in that case
                // neither publishBattle nor createBattle is called.
                uploader.sessionSecret = response.getString("key");
                if (battleInfo.getBattleType() == 1) {
                    uploader.publishBattle(battleInfo, context);
                } else {
                    uploader.createBattle(battleInfo, context);
                }
            } catch (JSONException e) {
                uploader.uploadTask.onFail();
                ToastUtil.showShortToast(context.getString(R.string.battle_upload_fail) + "," +
                        context.getString(R.string.toast_battle_upload_fail_desc));
                e.printStackTrace();
                uploader.logBattleEvent(context.getString(R.string.battle_upload_fail) + "," +
                        context.getString(R.string.qiuniuJsonParsefail), ErrorCodes.CODE_8);
            }
        } else {
            // Whenever isOK() is false the run fails, and the log records key.
            uploader.uploadTask.onFail();
            ToastUtil.showShortToast(context.getString(R.string.battle_upload_fail) + "," +
                    context.getString(R.string.toast_battle_upload_fail_desc));
            uploader.logBattleEvent(context.getString(R.string.battle_upload_fail) + ",arg0:" +
                    key, ErrorCodes.CODE_8);
        }
    }
}
