/*
 * Second step of Sina login: on code 200 it passes the uid, token and expiry kept from
 * authorization, plus the profile's screen name and avatar URL, to loginWithThirdParty with type
 * 1.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.Map;

class SinaUserInfoListener implements UMDataListener {

	final SinaAuthListener authListener;
	
	final String uid;
	final String accessToken;
	final long expiresIn;
	
	SinaUserInfoListener(SinaAuthListener authListener, String uid, String accessToken, long expiresIn) {
		this.authListener = authListener;
		this.uid = uid;
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
	}
	
	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(int code, Map responseMap) {
		if (code == 200) {
			LogUtil.logError("LoginFragment_140",
					responseMap.toString());
			// The profile map is stored under info, next to the bundle that SinaAuthListener
			// stored.
			PreferenceStore.setSinaAuthValue("info", responseMap.toString());
			String nickName = (String) responseMap.get("screen_name");
			String avatarUrl = (String) responseMap.get("profile_image_url");
			authListener.fragment.loginWithThirdParty(1, uid, accessToken, expiresIn, nickName, avatarUrl);
		} else {
			// Other codes dismiss the dialog without a message.
			if (authListener.fragment.progressDialog != null) {
				authListener.fragment.progressDialog.dismiss();
			}
		}
	}
}
