/*
 * Handles the server reply to an avatar upload: when ret is 200 it takes the returned image link,
 * appends a fixed size suffix, and loads the result into the login fragment's avatar view.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadHandler extends LorResponseHandler {

	final LoginOptionsFragment fragment;
	
	AvatarUploadHandler(LoginOptionsFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Failures are ignored here, so the avatar view is not touched.
	 */
	@Override
	public void onLorFail(int statusCode, org.apache.http.Header[] headers,
			java.lang.Throwable throwable) {
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		LogUtil.logError("LoginFragment_140",
				response.toString());
		try {
			if (response.getInt("ret") == 200) {
				String url = response.getString("imgLink");
				ImageViewUtil.loadImage(fragment.avatarView, url
						+ "?imageView2/2/w/800/h/800");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
