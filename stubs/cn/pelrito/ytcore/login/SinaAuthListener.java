// Stand-in for the ytcore sign-in library's Sina Weibo listener of AuthActivity: hands the Weibo identity (uid, access_token) to authListener.
package cn.pelrito.ytcore.login;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;

class SinaAuthListener implements WeiboAuthListener {
	final AuthActivity activity;

	SinaAuthListener(AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		if (values != null && AuthActivity.authListener != null) {
			AuthUserInfo info = new AuthUserInfo();
			info.setOpenId(values.getString("uid"));
			info.setAccessToken(values.getString("access_token"));
			AuthActivity.authListener.onLoginSuccess(activity, info);
		}
		activity.closeHandler.sendEmptyMessage(0);
	}
}
