/*
 * Handles the reply to a request made for an AccompanyFragment. On ret 200 it fills the fragment's
 * genres list from the JSON, builds a StylePopWindow over that list wired to the fragment's
 * genreListener, and saves the genres through XmlUtil. Failures and other codes change nothing.
 */
package com.solnelix.lor.battle;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.StylePopWindow;
import com.solnelix.lor.utils.XmlUtil;

class AccompanyLoadCallback extends LorResponseHandler{
    final AccompanyFragment activity;

    AccompanyLoadCallback(AccompanyFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable errCode) {
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        // All work is skipped once the host activity is gone or finishing, because the pop-up
        // window needs a live activity context.
        if (activity.getActivity() == null || activity.getActivity().isFinishing()) {
            return;
        }

        LogUtil.logError("AccompanyActivity", response.toString());
        try {
            if (response.getInt("ret") == 200) {


                JsonParseUtils.parseSimpleItems(response, activity.genres);
                activity.genreDialog = new StylePopWindow(activity.getActivity(), activity.genres);
                activity.genreDialog.setItemListener(activity.genreListener);
                XmlUtil.saveStyles(activity.genres);

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
