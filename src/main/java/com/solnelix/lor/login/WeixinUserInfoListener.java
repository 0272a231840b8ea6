/*
 * Second step of Weixin login: on code 200 it calls loginWithThirdParty with type 2, the openId,
 * token and expiry from authorization, and the profile's nickname and avatar.
 */
package com.solnelix.lor.login;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.Map;

class WeixinUserInfoListener implements UMDataListener {

	final WeixinAuthListener authListener;
	final String openId;
	final String accessToken;
	final long expiresIn;

	WeixinUserInfoListener(WeixinAuthListener authListener,
			String openId, String accessToken, long expiresIn) {
		this.authListener = authListener;
		this.openId = openId;
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(int code,
			Map responseMap) {
		if (code == 200) {
			LogUtil.logError("LoginFragment_140",
					responseMap.toString());
			PreferenceStore.setWechatValue("info", responseMap.toString());
			// Weixin profiles use the nickname and headimgurl keys, while the QQ and Sina
			// listeners read screen_name and profile_image_url.
			String nickName = (String) responseMap.get("nickname");
			String avatarUrl = (String) responseMap.get("headimgurl");
			authListener.fragment.loginWithThirdParty(2, openId, accessToken,
					expiresIn, nickName, avatarUrl);
		} else {
			// Other codes dismiss the dialog with no toast.
			if (authListener.fragment.progressDialog != null) {
				authListener.fragment.progressDialog.dismiss();
			}
		}
	}
}
