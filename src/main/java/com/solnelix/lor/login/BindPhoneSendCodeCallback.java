/*
 * Handles the server's answer to a send-code request from BindPhoneActivity. On ret 200, a true
 * clientSend calls the activity's startCountdown, while false only tells the user the code was
 * sent. Any other ret, a failed request, or an unreadable body cancels the countdown timer and
 * restores the send-code button. In onLorSuccess the finally block dismisses the loading dialog on
 * every path.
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

class BindPhoneSendCodeCallback extends LorResponseHandler {
    final BindPhoneActivity activity;

    BindPhoneSendCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.server_error) + "(错误码:" + statusCode + ")");
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }

        if (activity.sendCodeButton != null) {
            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton.setText("获取验证码");
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {

        LogUtil.logError("PhoneRegisterActivity", response.toString());

        try {
            if (response.getInt("ret") == 200) {
                // A missing clientSend throws JSONException, which resets the button in the same
                // way as an unreadable body.
                boolean clientSend = response.getBoolean("clientSend");

                if (clientSend) {
                    activity.startCountdown();
                } else {
                    ToastUtil.showShortToast("验证码已发送，请注意查收");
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
            e.printStackTrace();
            ToastUtil.showShortToast(activity.getResources().getString(
                    R.string.load_data_exception));
            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
            }

            if (activity.sendCodeButton != null) {
                activity.sendCodeButton.setClickable(true);
                activity.sendCodeButton.setText("获取验证码");
            }
        } finally {
            // Runs after both the normal path and the exception path, so the dialog is closed once
            // any reply has been handled.
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
