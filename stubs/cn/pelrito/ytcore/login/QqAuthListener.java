// Stand-in for the ytcore sign-in library's QQ listener of AuthActivity: hands the QQ identity (openid, access_token) to authListener.
package cn.pelrito.ytcore.login;

import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

class QqAuthListener implements IUiListener {
	final AuthActivity activity;

	QqAuthListener(AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		if (response instanceof JSONObject && AuthActivity.authListener != null) {
			JSONObject json = (JSONObject) response;
			AuthUserInfo info = new AuthUserInfo();
			info.setOpenId(json.optString("openid", null));
			info.setAccessToken(json.optString("access_token", null));
			AuthActivity.authListener.onLoginSuccess(activity, info);
		}
		activity.closeHandler.sendEmptyMessage(0);
	}
}
