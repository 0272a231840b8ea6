/*
 * Handles the upload-token reply that starts a profile save. On ret 200 it takes the uptoken and
 * either uploads the picked avatar file, which then leads to the save, or saves the profile
 * directly. Every other outcome dismisses the loading indicator; ret 1200 also opens the login
 * dialog, and network or parse failures show a toast.
 */
package com.solnelix.lor.user;

import android.content.Context;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UploadTokenHandler2 extends LorResponseHandler {
	final EditUesrInfoActivity activity;

	UploadTokenHandler2(EditUesrInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable arg3) {
		ToastUtil.showShortToast(MyApp.getInstance().getString(
				R.string.update_fail)
				+ "(错误码:" + statusCode + ")");
		activity.dismissLoading();
	}

	@Override
	public void onLorSuccess(JSONObject resultJson) {
		LogUtil.logWarn("EditUesrInfoActivity", "REQUEST_UPTOKEN onSuccess : "
				+ resultJson.toString());
		try {
			if (resultJson.getInt("ret") == 200) {
				String uploadToken = resultJson.getString("uptoken");

				// A non-null avatarPath means a new image was picked, so the upload must finish
				// first to supply the image key.
				if(activity.avatarPath != null){
					File imgFile = new File(activity.avatarPath);
					activity.uploadAvatar(imgFile, uploadToken);
				}else if(activity.originalNickname != null && activity.originalNickname
						.equals(activity.nicknameInput.getText().toString())){
					
					// Passes null for the nickname when it equals originalNickname; when
					// originalNickname is null, the typed nickname is always sent.
					activity.saveUserInfo(null, activity.getSelectedArea(), activity.introInput
							.getText().toString(), null,
							activity.areaInput.getText().toString());
				}else
				activity.saveUserInfo(
						activity.nicknameInput.getText().toString(),
						activity.getSelectedArea(),
						activity.introInput.getText()
										.toString(), null, activity.areaInput.getText().toString());

			} else if (resultJson.getInt("ret") == 1201) {

				// Ret 1201, 1205 and any unlisted code only dismiss loading and show no message.
				activity.dismissLoading();
			} else if (resultJson.getInt("ret") == 1205) {
				activity.dismissLoading();
			} else if (resultJson.getInt("ret") == 1200) {
				activity.dismissLoading();
				AppUtils.showLoginDialog((Context) activity);
			} else {

				activity.dismissLoading();
			}
		} catch (JSONException e) {
			ToastUtil.showShortToast(activity.getResources()
					.getString(R.string.net_disable));
			e.printStackTrace();
			activity.dismissLoading();
		}

	}
}
