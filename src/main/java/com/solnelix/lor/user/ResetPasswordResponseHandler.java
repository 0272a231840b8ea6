/*
 * Handles the reply to a password change for the reset password screen, and both outcomes first
 * dismiss the loading dialog if one exists. A transport failure toasts the network error text
 * followed by "(error code: N)". A reply with "ret" 200 toasts success, logs a tracking event and
 * returns to the main screen via gotoMain(3).
 */
package com.solnelix.lor.user;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordResponseHandler extends LorResponseHandler{

	final ResetPasswordActivity activity;
	
	ResetPasswordResponseHandler(ResetPasswordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
		if(activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.network_error) + "(错误码:" + statusCode + ")");
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		LogUtil.logWarn("ResetPasswordActivity", response.toString());
		if(activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		try {
			int ret = response.getInt("ret");
			if (ret == 200) {
				ToastUtil.showShortToast("密码设置成功");
				EventTracker.onEvent("person15");
				BaseActivity.gotoMain(3);
			} else if (ret == 1408) {
				ToastUtil.showShortToast("旧密码错误，请重新输入");
			} else {
				ToastUtil.showShortToast("旧密码错误，请重新输入");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
