/*
 * Shows the outcome of a report request on the song form detail screen. Success shows a toast, ret
 * 1200 opens the login dialog, and other codes show the server's own message; nothing is shown
 * once the activity is finishing.
 */
package com.solnelix.lor.musician;

import android.content.Context;

import com.solnelix.lor.MyApp;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

class ReportResponseHandler extends LorResponseHandler {

    final SongFormDetailActivity activity;

    ReportResponseHandler(SongFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
        // Network failures show the weak-network text with the status code appended. For example,
        // a 500 reply adds (错误码:500).
        if (!activity.isFinishing()) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(
                    R.string.lor_weaknet)
                    + "(错误码:" + statusCode + ")");
        }
    }

    @Override
    public void onLorSuccess(JSONObject jsonObject) {
        if (!activity.isFinishing()) {
            try {
                int ret = jsonObject.getInt("ret");
                if (ret == 200) {
                    ToastUtil.showShortToast("举报成功");
                } else if (ret == 1200) {
                    /**
                     * Not Login
                     */
                    AppUtils.showLoginDialog((Context) activity);
                } else {
                    // retDesc is shown as sent. If that field is missing, the JSONException is
                    // caught below and no toast appears.
                    ToastUtil.showShortToast(jsonObject.getString("retDesc"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
