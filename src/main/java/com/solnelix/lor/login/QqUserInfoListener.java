/*
 * Second step of QQ login: on code 200 it calls the fragment's loginWithThirdParty with type 3,
 * the uid, token and expiry kept from authorization, and the profile's screen name and avatar URL.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.Map;

class QqUserInfoListener implements UMDataListener {

	final QqAuthListener authListener;
	
	final String uid;
	final String accessToken;
	final long expiresIn;
	
	QqUserInfoListener(QqAuthListener authListener, String uid, String accessToken, long expiresIn) {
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
			// The profile map is saved under info, next to the bundle that QqAuthListener stored.
			PreferenceStore.setQqAuthValue("info", responseMap.toString());
			String nickName = (String) responseMap.get("screen_name");
			String avatarUrl = (String) responseMap.get("profile_image_url");
			authListener.fragment.loginWithThirdParty(3, uid, accessToken,
					expiresIn, nickName, avatarUrl);
		} else {
			// Any other code only dismisses the dialog, with no toast.
			if (authListener.fragment.progressDialog != null) {
				authListener.fragment.progressDialog.dismiss();
			}
		}
	}
}
