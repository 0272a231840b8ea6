/*
 * Handles the token-check reply by logging it and reading "ret". The value read is discarded, and
 * a missing or non-numeric ret only prints a stack trace. No state changes in either case, and
 * failures are ignored.
 */
package com.solnelix.lor;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class TokenCheckCallback extends LorResponseHandler {

    final MainActivity activity;

    TokenCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int errorCode, Header[] headers,
            Throwable throwable) {
    }

    @Override
    public void onLorSuccess(JSONObject response) {

        LogUtil.logError("MainActivity", "checkToken : " + response.toString());
        try {
            response.getInt("ret");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
