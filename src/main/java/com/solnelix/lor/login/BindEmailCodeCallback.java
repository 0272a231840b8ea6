/*
 * Handles the server's answer to a request for an email verification code from BindEmailActivity.
 * A failed request, a ret other than 200, or an unreadable body each cancel the activity's
 * countdown timer and make the send-code button clickable again with its default label. Only a ret
 * of 200 leaves the countdown running and tells the user to check their mailbox.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BindEmailCodeCallback extends LorResponseHandler {
    final BindEmailActivity activity;

    BindEmailCodeCallback(BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // Both fields are checked for null, so this reset also works when no countdown was
        // started.
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }

        if (activity.sendCodeButton != null) {
            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton.setText("获取验证码");
        }

        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.server_error) + "(错误码:" + statusCode + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {

        LogUtil.logError("BindEmailActivity", response.toString());

        try {
            // A ret other than 200 gets no toast; the user only sees the button return to its
            // default state.
            if (response.getInt("ret") == 200) {
                ToastUtil.showLongToast(activity, "获取验证码成功，请查看你的邮箱");
            } else {
                if (activity.countdownTimer != null) {
                    activity.countdownTimer.cancel();
                }

                if (activity.sendCodeButton != null) {
                    activity.sendCodeButton.setClickable(true);
                    activity.sendCodeButton.setText("获取验证码");
                }
            }
        } catch (JSONException e) {
            // An unreadable body is reset like a failed request, plus a long toast asking for a
            // new code.
            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
            }

            if (activity.sendCodeButton != null) {
                activity.sendCodeButton.setClickable(true);
                activity.sendCodeButton.setText("获取验证码");
            }

            ToastUtil.showLongToast(activity, "获取验证码失败，请重新获取验证码");
            e.printStackTrace();
        }
    }
}
