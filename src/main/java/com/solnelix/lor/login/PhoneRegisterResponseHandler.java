/*
 * Handles the reply to a phone verification code request, and does nothing once the activity is
 * finishing. On ret 200, a clientSend value of true starts the activity's countdown, and false
 * shows a toast saying the code was sent. Any other ret cancels the countdown timer and posts
 * message 102 with obj 0 to the activity's handler. Every path that runs dismisses the progress
 * dialog, which the finally block ensures on success.
 */
package com.solnelix.lor.login;

import android.os.Message;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PhoneRegisterResponseHandler extends LorResponseHandler {
    final PhoneRegisterActivity phoneRegisterActivity;

    PhoneRegisterResponseHandler(PhoneRegisterActivity phoneRegisterActivity) {
        this.phoneRegisterActivity = phoneRegisterActivity;
    }
    @Override
    public void onLorFail(int code, Header[] headers, Throwable e) {
        if (!phoneRegisterActivity.isFinishing()) {
            ToastUtil.showShortToast(MyApp.
                    getInstance().getString(R.string.str_network_fail)
                    + "(错误码:" + code + ")");
            if (phoneRegisterActivity.progressDialog != null) {
                phoneRegisterActivity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (!phoneRegisterActivity.isFinishing()) {
            LogUtils.logError("PhoneRegisterActivity", response.toString());
            try {
                int ret = response.getInt("ret");
                if (ret == 200) {
                    // getBoolean throws JSONException when clientSend is absent, which leads to
                    // the data-error toast instead of a countdown.
                    boolean isOurSend = response.getBoolean("clientSend");
                    if (isOurSend) {
                        phoneRegisterActivity.startCountdown();
                    } else {
                        ToastUtil.showShortToast("验证码已发送，请注意查收");
                    }
                } else {
                    // countdownTimer is used without a null check, so it must exist before a
                    // non-200 reply arrives.
                    phoneRegisterActivity.countdownTimer.cancel();
                    Message msg = Message.obtain();
                    msg.what = 102;
                    msg.obj = 0;
                    phoneRegisterActivity.handler.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showShortToast(phoneRegisterActivity.getResources().getString(R.string.str_data_error));
            } finally {
                if (phoneRegisterActivity.progressDialog != null) {
                    phoneRegisterActivity.progressDialog.dismiss();
                }
            }
        }
    }
}
