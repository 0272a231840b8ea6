// Stand-in for the ytcore sign-in library's ThirdPartyLogin (the listener a sign-in reports to).
package cn.pelrito.ytcore.login;

import android.app.Activity;

public interface ThirdPartyLogin {
	void onLoginSuccess(Activity activity, AuthUserInfo info);
}
