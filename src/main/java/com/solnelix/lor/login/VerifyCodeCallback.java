/*
 * Handles the reply to an authcode check from InputAuthcodeActivity, and both outcomes close the
 * loading dialog. A failure shows the error code in a toast. A ret of 200 opens
 * SetPasswordActivity in reset mode with the returned user id and token.
 */
package com.solnelix.lor.login;

import android.content.Intent;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeCallback extends LorResponseHandler {
    final InputAuthcodeActivity activity;

    VerifyCodeCallback(InputAuthcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int errorNo, Header[] headers, Throwable e) {

        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.err_network) + "(错误码:"
                + errorNo + ")");
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logWarn("InputAuthcodeActivity", response.toString());

        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        UserBean user = new UserBean();
        try {
            // userId and token are read before ret, so a reply missing either one throws
            // JSONException and never reaches the ret check.
            user.setUid(response.getString("userId"));
            user.setToken(response.getString("token"));

            // Any ret other than 200 shows nothing and leaves the user on this screen.
            if (response.getInt("ret") == 200) {
                ToastUtil.showShortToast("验证码校验成功");

                Intent setPwd = new Intent(activity, SetPasswordActivity.class);
                setPwd.putExtra("isReset", true);// 取值用于区分是重置密码还是注册帐号
                setPwd.putExtra("userId", user.getUid());
                setPwd.putExtra("token", user.getToken());
                activity.startActivity(setPwd);
            }

        } catch (JSONException e) {

            MyApp.getInstance().getString(R.string.err_data);
        }
    }
}
