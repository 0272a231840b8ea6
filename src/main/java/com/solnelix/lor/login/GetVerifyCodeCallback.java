/*
 * Handles the server reply to a check made from PhoneRegisterActivity when a verification code is
 * requested. A ret of 200 with result 0 moves on to activity.checkPhoneRegistered. Every other
 * outcome stops the countdown timer, makes the get-code button clickable again and restores its
 * label, so the user can retry.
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

class GetVerifyCodeCallback extends LorResponseHandler {
	final PhoneRegisterActivity activity;
	
	GetVerifyCodeCallback(PhoneRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLorFail(int retCode, Header[] headers, Throwable throwable) {
		// The finishing check keeps this callback from touching views or showing toasts for an
		// activity that is closing.
		if (!activity.isFinishing()) {
			if (activity.countdownTimer != null) {
				activity.countdownTimer.cancel();
			}
			if (activity.getCodeButton != null) {
				activity.getCodeButton.setClickable(true);
				activity.getCodeButton.setText("获取验证码");
			}
			ToastUtil.showShortToast(MyApp.getInstance().getString(
					R.string.connect_error)
					+ "(错误码:" + retCode + ")");
		}
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		if (!activity.isFinishing()) {
			try {
				LogUtil.logError("PhoneRegisterActivity",
						"getVerifyCode : " + response.toString());
				int ret = response.getInt("ret");
				if (ret == 200) {
					int checkResult = response.getInt("result");
					// Result 0 continues the flow, and any non-zero result is reported as an
					// existing account.
					if (checkResult == 0) {
						activity.checkPhoneRegistered();
					} else {
						if (activity.countdownTimer != null) {
							activity.countdownTimer.cancel();
						}
						if (activity.getCodeButton != null) {
							activity.getCodeButton.setClickable(true);
							activity.getCodeButton.setText("获取验证码");
						}
						ToastUtil.showShortToast("该账号已存在");
					}
				} else {
					// A non-200 ret resets the button but shows no message.
					if (activity.countdownTimer != null) {
						activity.countdownTimer.cancel();
					}
					if (activity.getCodeButton != null) {
						activity.getCodeButton.setClickable(true);
						activity.getCodeButton.setText("获取验证码");
					}
				}
			} catch (JSONException e) {
				if (activity.countdownTimer != null) {
					activity.countdownTimer.cancel();
				}
				if (activity.getCodeButton != null) {
					activity.getCodeButton.setClickable(true);
					activity.getCodeButton.setText("获取验证码");
				}
				ToastUtil.showShortToast("获取验证码失败( ErrorCode:101)");
				e.printStackTrace();
			}
		}
	}
}
