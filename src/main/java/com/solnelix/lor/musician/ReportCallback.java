/*
 * Handles the reply to a report request from the album detail screen; nothing happens once the
 * activity is finishing. A failure shows the generic network-failure toast. On success the ret
 * code picks the outcome: 200 confirms the report, 1201 or 1205 opens the re-login dialog, 1200
 * opens the login dialog, and any other code shows the server's retDesc text.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ReportCallback extends com.loopj.android.http.JsonHttpResponseHandler {

    final AlbumDetailActivity activity;

    ReportCallback(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        super.onFailure(statusCode, headers, throwable, jsonObject);
        if (!this.activity.isFinishing()) {
            ToastUtil.showShortToast(this.activity.getResources().getString(R.string.http_failure_tip));
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        super.onSuccess(statusCode, headers, jsonObject);
        if (!this.activity.isFinishing()) {
            try {
                int retCode = jsonObject.getInt("ret");
                if (retCode == 200) {
                    ToastUtil.showShortToast("举报成功");
                } else if (retCode == 1201 || retCode == 1205) {
                    AppUtils.showReLoginDialog(this.activity);
                } else if (retCode == 1200) {
                    AppUtils.showLoginDialog(this.activity);
                } else {
                    // A reply lacking retDesc throws here and is caught below, so the user sees no
                    // message.
                    ToastUtil.showShortToast(jsonObject.getString("retDesc"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
