// Stand-in for the ytcore sign-in library's QQ login listener of QQAuthActivity: hands the QQ identity (openid, access_token) to authListener.
package cn.pelrito.ytcore.qq;

import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

import cn.pelrito.ytcore.login.AuthUserInfo;

class QqLoginListener implements IUiListener {
	final QQAuthActivity activity;

	QqLoginListener(QQAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		if (response instanceof JSONObject && QQAuthActivity.authListener != null) {
			JSONObject json = (JSONObject) response;
			AuthUserInfo info = new AuthUserInfo();
			info.setOpenId(json.optString("openid", null));
			info.setAccessToken(json.optString("access_token", null));
			QQAuthActivity.authListener.onLoginSuccess(activity, info);
		}
		activity.closeHandler.sendEmptyMessage(0);
	}
}
