/*
 * Handles the reply to the email verification-code request made by EmaiRegisterActivity. A reply
 * with ret 200 only shows a success toast and leaves the countdown running. A network failure,
 * another ret, or unparseable JSON cancels the activity's countdownTimer and re-enables
 * sendCodeButton with its default label. The failure and parse-error paths also show a toast.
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

class SendCodeCallback2 extends LorResponseHandler {

    final EmaiRegisterActivity activity;

    SendCodeCallback2(EmaiRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
        // The null checks skip the reset when the timer or button field has not been set.
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
        if (activity.sendCodeButton != null) {
            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton.setText("获取验证码");
        }
        ToastUtil.showShortToast(MyApp.getInstance()
                .getString(R.string.no_network_connection) + "(错误码:" + statusCode + ")");
    }

    @Override
    public void onLorSuccess(JSONObject jsonResult) {
        // The raw body is logged before parsing, so it is visible even when getInt throws below.
        LogUtil.logError("EmaiRegisterActivity", jsonResult.toString());
        try {
            // Success leaves the timer and button untouched; only the other branches reset them.
            if (jsonResult.getInt("ret") == 200) {
                // 200：获取验证码成功

                ToastUtil.showShortToast("获取验证码成功，请查看你的邮箱");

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
            // 返回数据错误
            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
            }
            if (activity.sendCodeButton != null) {
                activity.sendCodeButton.setClickable(true);
                activity.sendCodeButton.setText("获取验证码");
            }
            ToastUtil.showShortToast(MyApp.getInstance()
                    .getString(R.string.msg_api_data_error));
            e.printStackTrace();
        }
    }

}
