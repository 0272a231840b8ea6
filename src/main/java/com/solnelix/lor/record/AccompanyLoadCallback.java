/*
 * Loads accompaniment styles from a server reply into the activity and builds its style popup from
 * them. When ret is 200, the items are parsed into activity.items. A StylePopWindow is built over
 * that same list and given the activity's listener, and the list is saved through XmlUtil. Any
 * other ret or a JSON error leaves the activity unchanged, and failed requests are ignored.
 */
package com.solnelix.lor.record;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.StylePopWindow;
import com.solnelix.lor.utils.XmlUtil;

class AccompanyLoadCallback extends LorResponseHandler {
    final AccompanyActivity activity;

    AccompanyLoadCallback(AccompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtils.logError("AccompanyActivity", response.toString());
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                // The raw List cast lets the parser fill activity.items in place; the popup and
                // the saved styles both read that list afterwards, so parsing must come first.
                JsonParseUtils.parseSimpleItems(response, (List) activity.items);
                activity.musicTypePopup = new StylePopWindow(activity, activity.items);
                activity.musicTypePopup.setItemListener(activity.popupListener);
                XmlUtil.saveStyles(activity.items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {

    }
}
