/*
 * Handles the reply to an account check during third-party login, and carries the login details
 * gathered earlier so it can pass them on. A ret of 200 with result 0 sends those details to
 * registerWithThirdParty; any other result calls queryUser with the login type and account.
 * Non-200 replies, network failures and unparseable JSON each dismiss the fragment's progress
 * dialog and record a login-failure analytics event.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CheckAccountCallback extends LorResponseHandler {
	final LoginOptionsFragment fragment;
	final int loginType;
	final String account;
	final String password;
	final long timestamp;
	final String openId;
	final String nickName;

	CheckAccountCallback(LoginOptionsFragment fragment, int loginType, String account,
			String password, long timestamp, String openId, String nickName) {
		this.fragment = fragment;
		this.loginType = loginType;
		this.account = account;
		this.password = password;
		this.timestamp = timestamp;
		this.openId = openId;
		this.nickName = nickName;
	}

	/**
	 * Network or server failure: the toast adds the numeric code to the connection-error text.
	 */
	@Override
	public void onLorFail(int retCode, Header[] headers, Throwable throwable) {
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
		}
		ToastUtil.showShortToast(MyApp.getInstance().getString(
				R.string.connect_error)
				+ "(错误码:" + retCode + ")");
		com.umeng.analytics.MobclickAgent.onEvent(
				fragment.getActivity(), "Log_fail_times");
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		try {
			LogUtil.logError("LoginFragment_140",
					"checkAccount : " + response.toString());
			// The raw reply is saved in preferences under checkAccount before parsing, so it is
			// kept even when parsing then fails.
			PreferenceStore.setWechatValue("checkAccount", response.toString());
			int ret = response.getInt("ret");
			if (ret == 200) {
				int checkResult = response.getInt("result");
				if (checkResult == 0) {
					fragment.registerWithThirdParty(loginType, account, password, timestamp,
							openId, nickName);
				} else {
					fragment.queryUser(loginType, account);
				}
			} else {
				// A non-200 ret shows no toast, unlike the failure and parse-error paths.
				if (fragment.progressDialog != null) {
					fragment.progressDialog.dismiss();
				}
				com.umeng.analytics.MobclickAgent.onEvent(
						fragment.getActivity(), "Log_fail_times");
			}
		} catch (JSONException e) {
			if (fragment.progressDialog != null) {
				fragment.progressDialog.dismiss();
			}
			ToastUtil
					.showShortToast(MyApp.getInstance().getString(
							R.string.data_parse_error));
			com.umeng.analytics.MobclickAgent.onEvent(
					fragment.getActivity(), "Log_fail_times");
			e.printStackTrace();
		}
	}
};
