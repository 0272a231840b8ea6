/*
 * Handles the reply listing the user's unfinished battles for MainActivity. When ret is 200 and
 * the parsed list is non-empty, it shows a non-cancelable dialog. That dialog hands the list to
 * GiveUpBattleListener ("放弃", give up) or ContinueBattleListener ("继续", continue), and both act
 * only on the first battle. Replies that arrive after the activity started finishing are dropped,
 * so no dialog is built on a closing window.
 */
package com.solnelix.lor;

import android.app.AlertDialog;

import com.solnelix.lor.battle.BattleBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BattleCheckCallback extends LorResponseHandler {

    final MainActivity activity;

    BattleCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int errorCode, Header[] headers,
            Throwable throwable) {
        if (activity.isFinishing()) {
            return;
        }
        LogUtil.logError("MainActivity", "checkBattleing fail");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        // Dropping late replies here also skips the log line below.
        if (activity.isFinishing()) {
            return;
        }
        LogUtil.logError("MainActivity", "checkBattleing : " + response.toString());
        JSONArray jsonArray;
        try {
            // A non-200 ret shows nothing, and a missing "list" throws a JSONException that is
            // only printed.
            if (response.getInt("ret") == 200) {
                ArrayList<BattleBean> battles = new ArrayList<BattleBean>();
                jsonArray = response.getJSONArray("list");
                JsonParseUtils.parseBattles(battles, jsonArray);
                // The size check is what guarantees both listeners a non-empty list when they read
                // element 0.
                if (battles.size() > 0) {
                    // setCancelable(false) leaves the two buttons as the only way to close the
                    // dialog.
                    new AlertDialog.Builder(activity)
                            .setMessage("你有未完成对战")
                            .setNegativeButton("放弃",
                                    new GiveUpBattleListener(this, battles))
                            .setPositiveButton("继续",
                                    new ContinueBattleListener(this, battles))
                            .setCancelable(false).show();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    
}
