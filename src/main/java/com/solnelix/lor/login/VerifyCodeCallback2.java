/*
 * Handles the reply to the verification-code check for EmaiRegisterActivity, and every path first
 * dismisses the activity's loadingDialog. On ret 200 it shows a toast, records a
 * "Register_success" analytics event, and opens SetPasswordActivity with the text of emailInput as
 * the account extra. Any other ret gives no toast and no navigation. Malformed JSON shows the
 * data-error toast.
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

class VerifyCodeCallback2 extends LorResponseHandler {

    final EmaiRegisterActivity activity;

    VerifyCodeCallback2(EmaiRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {

        // loadingDialog is used here without a null check, so it must already be set when this
        // callback runs.
        activity.loadingDialog.dismiss();

        ToastUtil.showShortToast(MyApp.getInstance()
                .getString(R.string.no_network_connection) + "(错误码:" + statusCode + ")");
    }

    @Override
    public void onLorSuccess(JSONObject jsonResult) {
        LogUtil.logWarn("EmaiRegisterActivity", jsonResult.toString());
        activity.loadingDialog.dismiss();
        try {
            // Only ret 200 moves on; any other value falls through silently, with the dialog
            // already closed.
            if (jsonResult.getInt("ret") == 200) {
                // 200：验证码验证成功
                ToastUtil.showShortToast("验证码校验成功");

                // 友盟统计
                com.umeng.analytics.MobclickAgent.onEvent(activity, "Register_success");

                Intent intent = new Intent(activity, SetPasswordActivity.class);
                intent.putExtra("account", activity.emailInput.getText().toString());
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            // 返回数据错误
            ToastUtil.showShortToast(MyApp.getInstance()
                    .getString(R.string.msg_api_data_error));
            e.printStackTrace();
        }
    }

}
