/*
 * Handles the reply to a report request for RapRadioActivity and gives no feedback once the
 * activity is finishing. A failed request shows the weak-network toast, and on success the ret
 * code picks the response.
 */
package com.solnelix.lor.musician;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;

class ReportHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final RapRadioActivity activity;

    ReportHandler(RapRadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        super.onFailure(statusCode, headers, throwable, response);
        if (this.activity.isFinishing()) {
            return;
        }
        ToastUtil.showShortToast(this.activity.getResources().getString(R.string.lor_weaknet));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (this.activity.isFinishing()) {
            return;
        }

        int ret;
        try {
            ret = response.getInt("ret");
            // Ret 200 shows a success toast, 1201 or 1205 the re-login dialog, 1200 the login
            // dialog, and any other code the server's retDesc text. A missing field goes to the
            // catch with no toast.
            if (ret == 200) {
                ToastUtil.showShortToast("举报成功");
            } else if ((ret == 1201) || (ret == 1205)) {
                AppUtils.showReLoginDialog(this.activity);
            } else if (ret == 1200) {
                AppUtils.showLoginDialog(this.activity);
            } else {
                ToastUtil.showShortToast(response.getString("retDesc"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
