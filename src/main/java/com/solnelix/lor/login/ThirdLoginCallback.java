/*
 * Completes a third-party login once the server accepts it. On ret 200 it parses the user, saves
 * the session fields to preferences, tags the user with fromId, and serializes it to the private
 * file user.s. It then closes the host activity, dismisses the dialog and posts an empty UserBean
 * on the default EventBus. Other results, network failures, bad JSON and write errors dismiss the
 * dialog and record a login-failure event.
 */
package com.solnelix.lor.login;

import android.app.Activity;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ThirdLoginCallback extends LorResponseHandler {
		
	final LoginOptionsFragment fragment;
	/**
	 * Copied onto the parsed user before it is written, so it becomes part of the serialized
	 * record.
	 */
	final int fromId;
	
	ThirdLoginCallback(LoginOptionsFragment fragment, int fromId) {
		this.fragment = fragment;
		this.fromId = fromId;
	}
	
	@Override
	public void onLorFail(int retCode, Header[] headers, Throwable throwable) {
		// Skipped once the fragment is detached or its activity is finishing, because the activity
		// and its dialog are used here.
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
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
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			LogUtil.logWarn("LoginFragment_140",
					"thirdLogin : " + response.toString());
			try {
				int ret = response.getInt("ret");
				if (ret == 200) {
					com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(),
							"Log_success_times");
					UserBean user = JsonParseUtils.parseUser(response);
					// Preferences receive the session values before the file is written, so they
					// are kept even when the write fails.
					PreferenceStore.setUserInfo(user.getUid(),
							user.getTimeStamp(), user.getToken(),
							user.getNickName(), user.getAccount(),
							"true", user.getAvatarUrl());
					LogUtil.logError("LoginFragment_140", "fromId : "
							+ fromId);
					user.setFromId(fromId);
					// An IOException while writing dismisses the dialog and shows an error. The
					// activity stays open.
					FileOutputStream fos = fragment.getActivity()
							.openFileOutput("user.s", Activity.MODE_PRIVATE);
					// UserBean has to be Serializable; if it is not, writeObject throws an
					// IOException and the error branch runs.
					ObjectOutputStream ops = new ObjectOutputStream(fos);
					ops.writeObject(user);
					ops.close();
					fragment.getActivity().finish();
					fragment.progressDialog.dismiss();
					// The posted UserBean is a new empty instance, so subscribers get a signal and
					// not the logged-in user's data.
					EventBus.getDefault().post(new UserBean());
				} else {
					fragment.progressDialog.dismiss();
					com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(),
							"Log_fail_times");
				}
			} catch (JSONException e) {
				fragment.progressDialog.dismiss();
				ToastUtil
						.showShortToast(MyApp.getInstance().getString(
								R.string.data_parse_error));
				e.printStackTrace();
				com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(),
						"Log_fail_times");
			} catch (IOException e) {
				fragment.progressDialog.dismiss();
				ToastUtil
						.showShortToast(MyApp.getInstance().getString(
								R.string.connect_error));
				e.printStackTrace();
				com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(),
						"Log_fail_times");
			}
		}
	}
};
