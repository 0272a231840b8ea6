/*
 * Handles the server's check of the email verification code. The loading dialog is dismissed on
 * every path. On ret 200 with hasPassword 0, it opens BindPhoneActivityStep_2 with the typed email
 * as account and fromId 4. On ret 200 with any other hasPassword value, it calls the activity's
 * verifyEmailAccount instead.
 */
package com.solnelix.lor.login;

import android.content.Intent;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BindEmailVerifyCallback extends LorResponseHandler {
    final BindEmailActivity activity;

    BindEmailVerifyCallback(BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {

        activity.loadingDialog.dismiss();
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.server_error) + "(错误码:" + statusCode + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {

        LogUtil.logWarn("BindEmailActivity", response.toString());

        activity.loadingDialog.dismiss();

        try {
            // A ret other than 200 gives the user no message.
            if (response.getInt("ret") == 200) {
                if (activity.hasPassword == 0) {
                    ToastUtil.showShortToast("验证码校验成功");
                    Intent intent = new Intent(activity, BindPhoneActivityStep_2.class);
                    intent.putExtra("account", activity.emailInput.getText().toString());
                    intent.putExtra("fromId", 4);
                    // The code field is emptied before leaving, so the used code is no longer
                    // shown if the user comes back to this screen.
                    activity.codeInput.setText("");
                    activity.startActivity(intent);
                } else {
                    activity.verifyEmailAccount();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
