/*
 * Handles the server reply to a verification code submission from PhoneRegisterActivity. Unless
 * the activity is finishing, it dismisses the progress dialog, and on ret 200 it posts message 106
 * to the activity's handler.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeSubmitCallback extends LorResponseHandler {

	final PhoneRegisterActivity activity;
	
	VerifyCodeSubmitCallback(PhoneRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLorFail(int retCode, Header[] headers, Throwable throwable) {
		if (!activity.isFinishing()) {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			ToastUtil.showShortToast(MyApp.getInstance().getString(
					R.string.connect_error)
					+ "(错误码:" + retCode + ")");
		}
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		if (!activity.isFinishing()) {
			// The dialog is dismissed before parsing, so it closes on every reply, including one
			// that fails to parse.
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			try {
				int ret = response.getInt("ret");
				// A non-200 ret shows no message.
				if (ret == 200) {
					activity.handler.sendEmptyMessage(106);
				}
			} catch (JSONException e) {
				ToastUtil.showShortToast(MyApp.getInstance().getString(
						R.string.data_parse_error));
				e.printStackTrace();
			}
		}
	}
};
