/*
 * Handles the reply to the account-availability check that EmaiRegisterActivity makes before an
 * email code is sent. Only a reply with ret 200 and result 0 moves on, by calling the activity's
 * requestEmailCode. Every other outcome cancels the activity's countdownTimer and puts
 * sendCodeButton back to a clickable "获取验证码" state: a network failure, a taken account, a
 * different ret, or malformed JSON. The callback reads and changes those activity fields directly,
 * so they must stay package-visible there.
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

class CheckAccountCallback2 extends LorResponseHandler {

    /**
     * The activity whose timer, button and requestEmailCode this callback drives.
     */
    final EmaiRegisterActivity activity;

    CheckAccountCallback2(EmaiRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
        // Cancelling the timer and restoring the button lets the user request again. The toast
        // appends the status code, so a 404 shows the no-connection text followed by "(错误码:404)".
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
        try {
            LogUtil.logError("EmaiRegisterActivity", "checkAccount : " + jsonResult.toString());
            // getInt throws JSONException when ret or result is missing or not numeric. Control
            // then lands in the catch below, which still restores the button.
            if (jsonResult.getInt("ret") == 200) {
                // 200 ：请求成功
                if (jsonResult.getInt("result") == 0) {
                    // 可注册
                    activity.requestEmailCode();

                } else {
                    // 该帐号已存在
                    if (activity.countdownTimer != null) {
                        activity.countdownTimer.cancel();
                    }
                    if (activity.sendCodeButton != null) {
                        activity.sendCodeButton.setClickable(true);
                        activity.sendCodeButton.setText("获取验证码");
                    }
                    ToastUtil.showShortToast("该账号已存在");
                }

            } else {
                // A ret other than 200 resets the button and timer without showing any toast.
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
