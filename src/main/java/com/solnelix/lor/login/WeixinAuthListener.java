/*
 * Receives the Weixin authorization result for LoginOptionsFragment. On success it stores the
 * bundle in preferences, reads the token, expiry and uid, and requests the Weixin profile through
 * a WeixinUserInfoListener, which completes the login. Errors and cancellation dismiss the
 * progress dialog and show a toast.
 */
package com.solnelix.lor.login;

import android.os.Bundle;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinAuthListener implements UMAuthListener {

	final LoginOptionsFragment fragment;
	
	WeixinAuthListener(LoginOptionsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onStart(SHARE_MEDIA platform) {
	}

	@Override
	public void onError(com.umeng.socialize.exception.SocializeException error, SHARE_MEDIA platform) {
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
		}
		ToastUtil.showShortToast("授权失败");
	}

	@Override
	public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
		// only the keys are logged, the bundle carries the access token
		LogUtil.logError("LoginFragment_140",
				bundle.keySet().toString());
		PreferenceStore.setWechatValue("bundle", bundle.toString());
		String accessToken = bundle.getString("access_token");
		long expiresIn = bundle.getLong("expires_in");
		// The bundle's uid entry is kept as the openId, which the profile listener passes on as
		// the login id.
		String openId = bundle.getString("uid");
		fragment.shareController
				.getPlatformInfo(fragment.getActivity(),
						SHARE_MEDIA.WEIXIN,
						new WeixinUserInfoListener(this, openId, accessToken, expiresIn));

	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		fragment.progressDialog.dismiss();
		ToastUtil.showShortToast("授权取消");
	}
}
