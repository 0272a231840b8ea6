// Stand-in for the ytcore sign-in library's WebViewClient of the Tencent Weibo sign-in page: the redirect goes to handleAuthResult.
package cn.pelrito.ytcore.login;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.pelrito.ytcore.config.ShareConfig;

class AuthWebViewClient extends WebViewClient {
	final AuthActivity activity;

	AuthWebViewClient(AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		String redirect = ShareConfig.tencentWbRedirectUri;
		if (!TextUtils.isEmpty(redirect) && url.startsWith(redirect) && url.contains("#")) {
			activity.handleAuthResult(url);
			return true;
		}
		return false;
	}
}
