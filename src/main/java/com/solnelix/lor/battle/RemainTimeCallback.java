/*
 * Reads the remaining battle time from the server into PublishBattleActivity and starts the
 * per-second countdown. On ret 200 it stores remainTime in retryCount and the current second in
 * timestamp, which PublishBattleHandler combines into seconds left. Only status 3 starts a Timer
 * that runs RemainTimeTask at once and then every 1000 ms.
 */
package com.solnelix.lor.battle;

import java.util.Timer;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

class RemainTimeCallback extends LorResponseHandler {

    final PublishBattleActivity activity;

    RemainTimeCallback(PublishBattleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("PublishBattleActivity", "getBattleRemainTime : " + response.toString());
        try {
            if (response.getInt("ret") == 200) {
                int status = response.getInt("status");
                // Both values are stored before the status check, even when no timer starts.
                activity.retryCount = response.getInt("remainTime");
                activity.timestamp = System.currentTimeMillis() / 1000;
                if (status == 3) {
                    activity.timer = new Timer();
                    RemainTimeTask updateTimeTask = new RemainTimeTask(this);
                    activity.timer.schedule(updateTimeTask, 0, 1000);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
    }
}
