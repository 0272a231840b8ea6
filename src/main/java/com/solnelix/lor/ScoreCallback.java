/*
 * Handles the score-configuration reply for MainActivity. When ret is 200, it parses the reply
 * into the battle-flow object from BattleUtil and serializes that object with ObjectOutputStream
 * into the private file "scoreConfig.s". Replies that arrive while the activity is finishing are
 * ignored. Failed requests and JSON or I/O errors change nothing beyond a printed stack trace.
 */
package com.solnelix.lor;

import com.solnelix.lor.utils.BattleUtil;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ScoreCallback extends LorResponseHandler {

    final MainActivity activity;

    ScoreCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int errorCode, Header[] headers,
            Throwable throwable) {
        if (activity.isFinishing()) {
            return;
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (activity.isFinishing()) {
            return;
        }
        LogUtil.logError("MainActivity",
                "queryScore : " + response.toString());
        try {
            if (response.getInt("ret") == 200) {
                // The object returned by getBattleFlow is filled here, and the same accessor
                // supplies what is written to the file next.
                JsonParseUtils.parseTimedList(BattleUtil.getBattleFlow(), response);
                // persist the parsed configuration locally
                FileOutputStream fos = activity.openFileOutput("scoreConfig.s",
                        0);
                try {
                    ObjectOutputStream output = new ObjectOutputStream(fos);
                    output.writeObject(BattleUtil.getBattleFlow());
                    output.close();
                } finally {
                    fos.close();
                }
            }
        } catch (JSONException iae) {
            iae.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
