/*
 * Turns numbered messages into UI changes for PhoneRegisterActivity. These include resetting the
 * get-code button, updating its countdown label, showing toasts, and on 106 opening
 * SetPasswordActivity with the entered phone number.
 */
package com.solnelix.lor.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solnelix.lor.utils.ToastUtil;

class PhoneRegisterHandler extends Handler {

	final PhoneRegisterActivity activity;
	
	PhoneRegisterHandler(PhoneRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			if (activity.countdownTimer != null) {
				activity.countdownTimer.cancel();
			}
			if (activity.getCodeButton != null) {
				activity.getCodeButton.setClickable(true);
				activity.getCodeButton.setText("获取验证码");
			}
			ToastUtil.showLongToast(activity, "获取验证码失败( ErrorCode:100)");
			break;
		// 102 carries the remaining seconds as an Integer. For example, 30 puts 30 into the button
		// label, while 0 or below restores the default label and re-enables the button.
		case 102:
			int seconds = (Integer) msg.obj;
			if (seconds > 0) {
				activity.getCodeButton.setText("获取验证码（" + seconds + "秒）");
			} else {
				activity.getCodeButton.setText("获取验证码");
				activity.getCodeButton.setClickable(true);
			}
			break;
		case 104:
			ToastUtil.showShortToast("验证码已发送，请注意查收");
			break;
		case 105:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			ToastUtil.showShortToast("校验验证码失败");
			break;
		case 106:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			ToastUtil.showShortToast("校验验证码成功");
			Intent intent = new Intent(activity, SetPasswordActivity.class);
			intent.putExtra("isPhone", true);
			intent.putExtra("account", activity.phoneEdit.getText().toString());
			// The code field is cleared before leaving, so it is empty when the user returns.
			activity.codeEdit.setText("");
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
