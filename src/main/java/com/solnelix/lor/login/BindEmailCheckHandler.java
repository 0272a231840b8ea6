/*
 * Handles the server's answer to an account check made before an email verification code is sent.
 * The code goes on to requestEmailVerification only when ret is 200 and result is 0. Every other
 * outcome cancels the activity's countdown timer and makes the send-code button clickable again
 * with its original label: network failure, any other ret, a non-zero result or malformed JSON.
 * Network failure, an already-bound address and a server connection failure each show a toast,
 * while a non-200 ret resets without a message.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BindEmailCheckHandler extends LorResponseHandler {
    final BindEmailActivity bindEmailActivity;

    BindEmailCheckHandler(BindEmailActivity bindEmailActivity) {
        this.bindEmailActivity = bindEmailActivity;
    }
    @Override
    public void onLorFail(int code, Header[] headers, Throwable e) {
        if (bindEmailActivity.countdownTimer != null) {
            bindEmailActivity.countdownTimer.cancel();
        }
        if (bindEmailActivity.sendCodeButton != null) {
            bindEmailActivity.sendCodeButton.setClickable(true);
            bindEmailActivity.sendCodeButton.setText("获取验证码");
        }
        ToastUtil.showShortToast(MyApp.
                getInstance().getString(R.string.str_network_fail) + "(错误码:" + code + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        try {
            LogUtils.logError("BindEmailActivity", "checkAccount : "
                    + response.toString());
            int ret = response.getInt("ret");
            if (ret == 200) {

                // A result of 0 means the address is free, and any other value is treated as
                // already bound.
                if (response.getInt("result") == 0) {
                    bindEmailActivity.requestEmailVerification();
                } else {
                    if (bindEmailActivity.countdownTimer != null) {
                        bindEmailActivity.countdownTimer.cancel();
                    }
                    if (bindEmailActivity.sendCodeButton != null) {
                        bindEmailActivity.sendCodeButton.setClickable(true);
                        bindEmailActivity.sendCodeButton.setText("获取验证码");
                    }
                    ToastUtil.showShortToast("该邮箱已被绑定");

                }
            } else {
                if (bindEmailActivity.countdownTimer != null) {
                    bindEmailActivity.countdownTimer.cancel();
                }
                if (bindEmailActivity.sendCodeButton != null) {
                    bindEmailActivity.sendCodeButton.setClickable(true);
                    bindEmailActivity.sendCodeButton.setText("获取验证码");
                }
            }
        } catch (JSONException e) {
            // A missing ret or result field lands here and restores the button in the same way as
            // the failure paths.
            if (bindEmailActivity.countdownTimer != null) {
                bindEmailActivity.countdownTimer.cancel();
            }
            if (bindEmailActivity.sendCodeButton != null) {
                bindEmailActivity.sendCodeButton.setClickable(true);
                bindEmailActivity.sendCodeButton.setText("获取验证码");
            }
            ToastUtil.showShortToast("连接服务器失败");
            e.printStackTrace();
        }
    }
}
