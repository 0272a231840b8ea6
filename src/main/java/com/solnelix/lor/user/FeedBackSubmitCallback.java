/*
 * Handles the response to submitting feedback from CustomFeedBackActivity: the progress dialog is
 * dismissed first on every path, and a 200 ret shows a success toast, records a tracking event and
 * closes the activity.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONObject;

class FeedBackSubmitCallback extends LorResponseHandler {

    final CustomFeedBackActivity activity;

    FeedBackSubmitCallback(CustomFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        activity.progressDialog.dismiss();
        // Any exception while reading the response, not only JSON errors, shows the failure toast;
        // a non-200 ret only dismisses the dialog.
        try {
            int ret = response.getInt("ret");
            LogUtil.logError("CustomFeedBackActivity", response.toString());
            if (ret == 200) {
                ToastUtil.showShortToast("反馈成功");
                EventTracker.onEvent("person65");
                activity.finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast("反馈失败");

        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // The failure toast appends the HTTP status code.
        ToastUtil.showShortToast(MyApp.getInstance().getString(
                R.string.lor_weaknet)
                + "(错误码:" + statusCode + ")");
        activity.progressDialog.dismiss();
    }
}
