/*
 * Handles the reset-password reply. Network failure and malformed JSON dismiss the progress dialog
 * and show a toast. On ret 200 it logs an analytics event and shows a success toast. It then
 * finishes each BaseLoginActivity in the shared activity list and starts the login screen. Any
 * other ret only dismisses the dialog.
 */
package com.solnelix.lor.login;

import android.content.Intent;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordResponseHandler extends LorResponseHandler {
    final SetPasswordActivity setPasswordActivity;

    ResetPasswordResponseHandler(SetPasswordActivity setPasswordActivity) {
        this.setPasswordActivity = setPasswordActivity;
    }
    @Override
    public void onLorFail(int code, Header[] headers, Throwable e) {
        if (setPasswordActivity.progressDialog != null) {
            setPasswordActivity.progressDialog.dismiss();
        }
        ToastUtil.showShortToast(MyApp.
                getInstance().getString(R.string.str_network_fail) + "(错误码:" + code + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtils.logWarn("SetPasswordActivity",
                "REQUEST_RESETPWD : " + response.toString());
        try {
            int ret = response.getInt("ret");
            // The dialog is dismissed only after ret is read, so a missing ret reaches the catch,
            // which dismisses it there.
            if (setPasswordActivity.progressDialog != null) {
                setPasswordActivity.progressDialog.dismiss();
            }
            if (ret == 200) {
                com.umeng.analytics.MobclickAgent.onEvent(setPasswordActivity, "ResetPassword_success_times");
                ToastUtil.showLongToast(setPasswordActivity, "修改密码成功，请重新登录");
                for (int i = 0; i < BaseActivity.activityLit.size(); i++) {
                    // Only BaseLoginActivity instances are finished, and other entries in the list
                    // stay open.
                    if (BaseActivity.activityLit.get(i) instanceof BaseLoginActivity) {
                        ((BaseActivity) BaseActivity.activityLit.get(i)).finish();
                    }
                }
                // The login screen starts after the older screens have been asked to finish.
                Intent reLogin = new Intent(setPasswordActivity, LoginActivity_140.class);
                setPasswordActivity.startActivity(reLogin);
            }
        } catch (JSONException e) {
            if (setPasswordActivity.progressDialog != null) {
                setPasswordActivity.progressDialog.dismiss();
            }
            ToastUtil.showShortToast(MyApp.
                    getInstance().getString(R.string.str_data_error));
            e.printStackTrace();
        }
    }
}
