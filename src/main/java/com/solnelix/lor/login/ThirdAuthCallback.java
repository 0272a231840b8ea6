/*
 * Handles the server reply to a third-party authentication request. A ret of 200 records login and
 * registration successes, saves the returned user id and token with the current time and the
 * platform avatar URL, and opens SetThirdNickActivity filled in with the platform nickname and
 * avatar. A ret of 1400 falls back to queryUser. Other results, network failures and bad JSON
 * dismiss the progress dialog and record a failure event.
 */
package com.solnelix.lor.login;

import android.content.Intent;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ThirdAuthCallback extends LorResponseHandler {
	final LoginOptionsFragment fragment;
	final String imageUrl;
	final String nickName;
	final int loginType;
	final String thirdId;

	ThirdAuthCallback(LoginOptionsFragment fragment, String imageUrl, String nickName,
			int loginType, String thirdId) {
		this.fragment = fragment;
		this.imageUrl = imageUrl;
		this.nickName = nickName;
		this.loginType = loginType;
		this.thirdId = thirdId;
	}

	@Override
	public void onLorFail(int retCode, Header[] headers, Throwable throwable) {
		// Both callbacks do nothing once the fragment is detached or its activity is finishing,
		// because they use that activity and the dialog.
		if (fragment.getActivity() != null
				&& !fragment.getActivity().isFinishing()) {
			fragment.progressDialog.dismiss();
			ToastUtil.showShortToast(MyApp.getInstance().getString(
					R.string.connect_error)
					+ "(错误码:" + retCode + ")");
			com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(),
					"Log_fail_times");
		}
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		if (fragment.getActivity() != null
				&& !fragment.getActivity().isFinishing()) {
			LogUtil.logError("LoginFragment_140",
					"thirdAuth : " + response.toString());
			try {
				int ret = response.getInt("ret");
				if (ret == 200) {
					com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(),
							"Log_success_times");
					com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(),
							"Register_success");
					String userId = response.getString("userId");
					String token = response.getString("token");
					// The stored timestamp is the current time in milliseconds as a string; the
					// nickname slot is empty and the account slot is null.
					PreferenceStore.setUserInfo(userId,
							((new Date()).getTime()) + "", token, "", null,
							"true", imageUrl);
					Intent intent = new Intent(fragment.getActivity(), SetThirdNickActivity.class);
					intent.putExtra("nickName", nickName);
					intent.putExtra("imageUrl", imageUrl);
					fragment.startActivity(intent);
				} else if (ret == 1400) {
					// On 1400 the user is looked up by loginType and the third-party id instead of
					// being counted as a failure.
					fragment.queryUser(loginType, thirdId);
				} else {
					fragment.progressDialog.dismiss();
					com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(),
							"Log_fail_times");
				}
			} catch (JSONException e) {
				fragment.progressDialog.dismiss();
				ToastUtil.showShortToast("登录失败");
				e.printStackTrace();
				com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(),
						"Log_fail_times");
			}
		}
	}
};
