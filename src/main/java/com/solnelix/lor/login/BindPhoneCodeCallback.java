/*
 * Handles the server's answer to a request from BindPhoneActivity that reports whether the phone
 * number can be bound. A ret of 200 with result 0 moves on to the activity's verifyPhoneAccount.
 * Any other result resets the send-code button and says the number is already bound. A failed
 * request, another ret, or an unreadable body also cancels the countdown timer and makes the
 * button clickable with its default label.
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

class BindPhoneCodeCallback extends LorResponseHandler {
    final BindPhoneActivity activity;

    BindPhoneCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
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

        try {
            LogUtil.logError("PhoneRegisterActivity", "getVerifyCode : " + response.toString());

            if (response.getInt("ret") == 200) {
                // Example: ret 200 with result 0 calls verifyPhoneAccount; ret 200 with result 1
                // resets the button and shows the already-bound toast; ret 500 resets the button
                // without any message.
                if (response.getInt("result") == 0) {
                    activity.verifyPhoneAccount();
                } else {
                    if (activity.countdownTimer != null) {
                        activity.countdownTimer.cancel();
                    }

                    if (activity.sendCodeButton != null) {
                        activity.sendCodeButton.setClickable(true);
                        activity.sendCodeButton.setText("获取验证码");
                    }

                    ToastUtil.showShortToast("该手机号已被绑定");
                }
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
            // A missing ret or result lands here; the reset is the same, followed by a short
            // failure toast.
            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
            }

            if (activity.sendCodeButton != null) {
                activity.sendCodeButton.setClickable(true);
                activity.sendCodeButton.setText("获取验证码");
            }

            ToastUtil.showShortToast("获取验证码失败");
            e.printStackTrace();
        }
    }
}
