/*
 * Receives the QQ authorization result for LoginOptionsFragment. On success it reads the token,
 * expiry and uid from the bundle, stores the bundle in preferences, and requests the QQ profile
 * through a QqUserInfoListener, which finishes the login. Errors, cancellation and a null bundle
 * dismiss the progress dialog and show a toast.
 */
package com.solnelix.lor.login;

import android.os.Bundle;

import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class QqAuthListener implements UMAuthListener {

	final LoginOptionsFragment fragment;
	
	QqAuthListener(LoginOptionsFragment fragment) {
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
		// Unlike the Sina and Weixin listeners, this one checks for a null bundle before reading
		// any entry.
		if (bundle == null) {
			if (fragment.progressDialog != null) {
				fragment.progressDialog.dismiss();
			}
			ToastUtil.showShortToast("授权失败");
			return;
		}
		PreferenceStore.setQqAuthValue("bundle", bundle.toString());
		String accessToken = bundle.getString("access_token");
		long expiresIn = bundle.getLong("expires_in");
		String uid = bundle.getString("uid");
		// The progress dialog stays open during this second request; QqUserInfoListener dismisses
		// it on a non-200 code.
		fragment.shareController
				.getPlatformInfo(fragment.getActivity(), SHARE_MEDIA.QQ,
						new QqUserInfoListener(this, uid, accessToken, expiresIn));

	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
		}
		ToastUtil.showShortToast("授权取消");
	}
}
