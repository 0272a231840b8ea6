// Stand-in for the ytcore sign-in library's login entry (short name j): Weibo a(), QQ b(), WeChat c().
package cn.pelrito.ytcore.login;

import android.app.Activity;
import android.content.Intent;

import java.util.UUID;

import cn.pelrito.ytcore.qq.QQAuthActivity;

public class j {

	/** Weibo: the sign-in page with flag "sina". */
	public void a(Activity activity, ThirdPartyLogin listener) {
		AuthActivity.authListener = listener;
		activity.startActivity(new Intent(activity, AuthActivity.class).putExtra("flag", "sina"));
	}

	/** QQ: the QQ sign-in page with flag "qq". */
	public void b(Activity activity, ThirdPartyLogin listener) {
		QQAuthActivity.authListener = listener;
		activity.startActivity(new Intent(activity, QQAuthActivity.class).putExtra("flag", "qq"));
	}

	/**
	 * WeChat: no WeChat service is reachable, so the identity is a fixed local WeChat one, as the
	 * QQ and Weibo stand-ins hand back for theirs.
	 */
	public void c(Activity activity, ThirdPartyLogin listener) {
		String openId = UUID.nameUUIDFromBytes("local:WEIXIN".getBytes()).toString();
		AuthUserInfo info = new AuthUserInfo();
		info.setOpenId(openId);
		info.setAccessToken("local-" + openId);
		listener.onLoginSuccess(activity, info);
	}
}
