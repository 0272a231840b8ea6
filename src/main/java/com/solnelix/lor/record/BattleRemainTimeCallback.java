/*
 * Reads a battle's remaining time from the server and, for status 3, starts a one-second timer
 * that drives the countdown. position gets remainTime and startTime gets the current epoch second,
 * so later code can compute what is left as position + startTime - now.
 */
package com.solnelix.lor.record;

import java.util.Timer;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;

class BattleRemainTimeCallback extends LorResponseHandler {
    final MixActivity activity;

    BattleRemainTimeCallback(MixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtils.logError("MixActivity", "getBattleRemainTime : " + response.toString());
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                int status = response.getInt("status");
                activity.position = response.getInt("remainTime");
                activity.startTime = System.currentTimeMillis() / 1000;

                if (status == 3) {
                    activity.progressTimer = new Timer();
                    RemainTimeTask remainTimeTask = new RemainTimeTask(this);

                    // A delay of 0 runs the first RemainTimeTask at once, then every 1000 ms on
                    // the Timer's own thread.
                    activity.progressTimer.schedule(remainTimeTask, 0, 1000);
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
