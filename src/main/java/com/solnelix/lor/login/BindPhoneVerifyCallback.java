/*
 * Handles the server's check of a phone verification code. It dismisses the loading dialog and, on
 * ret 200, posts message 106 to BindPhoneActivity's handler. A successful SMS SDK submit produces
 * the same message, so both routes reach the same next step.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BindPhoneVerifyCallback extends LorResponseHandler {
    final BindPhoneActivity activity;

    BindPhoneVerifyCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.server_error) + "(错误码:" + statusCode + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        try {
            // Other ret values only close the dialog and show the user nothing.
            if (response.getInt("ret") == 200) {
                activity.handler.sendEmptyMessage(106);
            }
        } catch (JSONException e) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.load_data_exception));
            e.printStackTrace();
        }
    }
}
