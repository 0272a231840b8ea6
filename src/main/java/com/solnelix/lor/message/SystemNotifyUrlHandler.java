/*
 * Opens the link sent for a system notification: on ret 200 the "urls" string goes as the "url"
 * extra to WebViewActivitty, while ret 1201 or 1205 opens the re-login dialog. Only onSuccess is
 * overridden, so a failed request gets just the library's default handling.
 */
package com.solnelix.lor.message;

import android.content.Intent;

import com.solnelix.lor.mainpager.WebViewActivitty;
import com.solnelix.lor.utils.AppUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SystemNotifyUrlHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final SystemNotifyActivity activity;

    SystemNotifyUrlHandler(SystemNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (!activity.isFinishing()) {
            try {
                int ret = response.getInt("ret");
                if (ret == 200) {
                    // A response without "urls" throws JSONException, which is only printed, so
                    // nothing opens.
                    String url = response.getString("urls");
                    Intent intent = new Intent(activity,
                            WebViewActivitty.class);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                } else if (ret == 1201 || ret == 1205) {
                    AppUtils.showReLoginDialog(activity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
