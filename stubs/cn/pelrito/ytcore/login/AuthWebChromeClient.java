// Stand-in for the ytcore sign-in library's WebChromeClient of the Tencent Weibo sign-in page.
package cn.pelrito.ytcore.login;

import android.webkit.WebChromeClient;

class AuthWebChromeClient extends WebChromeClient {
	final AuthActivity activity;

	AuthWebChromeClient(AuthActivity activity) {
		this.activity = activity;
	}
}
