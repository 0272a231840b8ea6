/*
 * Runs a third-party authorization chosen by the "flag" intent extra. onCreate caches the
 * resources and package name, then startAuthByFlag routes to one of three paths: the Weibo SDK
 * (client SSO when the Weibo app is installed, a web dialog otherwise), the QQ SDK login, or a
 * full-screen WebView that loads the Tencent Weibo OAuth2 implicit-grant page. On the WebView path
 * a random state is stored in authState before the URL is built, and handleAuthResult checks that
 * state before it persists the tokens from a returned URL. The static authListener is set by
 * callers before launch and cleared in onDestroy.
 */
package cn.pelrito.ytcore.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.security.SecureRandom;

import cn.pelrito.ytcore.YtBaseActivity;
import cn.pelrito.ytcore.config.ShareConfig;
import cn.pelrito.ytcore.util.AppInstallUtil;
import cn.pelrito.ytcore.util.AuthStore;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.weibo.sdk.android.api.util.BackGroudSeletor;
import com.tencent.weibo.sdk.android.api.util.Util;

/**
 * 此Activity为授权页面Activity
 *
 */
public final class AuthActivity extends YtBaseActivity {

	// 保存接口监听
	public static ThirdPartyLogin authListener;
	// 授权类型
	public static int authType = 0;
	// 布局
	private LinearLayout rootLayout = null;
	// 授权后台标识
	private String authFlag;
	// appId
	private String appId = null;
	String signature;
	String tokenCache;
	long expireTime;
	private String authUrl;
	private String redirectUri = null;
	private String authState = null;
	/**
	 * Becomes true only after handleAuthResult accepts a token, right after finish() is called.
	 */
	boolean authFinished = false;
	String clientSecret;

	// 授权页面
	private WebView webView;
	// QQ
	com.tencent.tauth.Tencent tencentAuth;
	private com.tencent.tauth.IUiListener tencentListener;
	// 新浪微博
	private WeiboAuth sinaAuth;
	// 新浪快速授权
	private SsoHandler sinaSsoAuth;
	com.sina.weibo.sdk.auth.Oauth2AccessToken sinaAuthData;
	/**
	 * Both handlers are built with this activity at construction, so they exist before onCreate
	 * runs.
	 */
	Handler uiHandler = new AuthUiHandler(this);
	// Resources
	Resources resources;
	// 包名
	String packageName;
	com.tencent.tauth.IUiListener tencentLoginListener;
	Handler closeHandler = new AuthCloseHandler(this);

	/**
	 * 根据flag启动相关的授权
	 */
	private void startAuthByFlag() {
		// The launching intent must carry extras, or getExtras() is null and this line throws. A
		// flag matching none of the branches starts nothing and leaves the activity open with no
		// content.
		authFlag = this.getIntent().getExtras().getString("flag");
		if ("sina".equals(authFlag)) {
			// 新浪微博授权
			sinaAuth = new WeiboAuth(AuthActivity.this,
					ShareConfig.sinaAppKey, ShareConfig.sinaRedirectUrl,
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			// With the client installed, authorization goes through the Weibo app and its result
			// comes back through onActivityResult; otherwise the SDK's web dialog is used and
			// sinaSsoAuth stays null.
			if (AppInstallUtil.isWeiboInstalled(AuthActivity.this)) {
				sinaSsoAuth = new SsoHandler(AuthActivity.this,
						sinaAuth);
				sinaSsoAuth.authorize(new SinaAuthListener(this));
			} else {
				sinaAuth.anthorize(new SinaAuthListener(this));
			}
		} else if ("tencentWb".equals(authFlag)) {
			// 腾讯Web微博授权
			startTencentWebAuth();
		} else if ("tencentWbShare".equals(authFlag)) {
			// 腾讯微博分享
			startTencentWebAuth();
		} else if ("qq".equals(authFlag)) {
			// qq授权
			startQqAuth();
		}
	}

	/**
	 * 启动qq授权操作
	 */
	private void startQqAuth() {
		tencentAuth = com.tencent.tauth.Tencent.createInstance(
				ShareConfig.qqAppId, this);
		// Logout runs first so the new instance starts logged out before the "all" scope login.
		tencentAuth.logout(this);
		tencentListener = new QqAuthListener(this);
		tencentAuth.login(this, "all", tencentListener);
	}

	/**
	 * 验证腾讯微博web方式授权
	 */
	private void startTencentWebAuth() {

		// 判断网络
		if (!Util.isNetworkAvailable(this)) {
			// 无网络连接，弹出对话框
			showDialog(4);
		} else {
			// 设置分辨率适配
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// 设置背景选择器的分辨率
			BackGroudSeletor.setPix(displayMetrics.widthPixels + "x" + displayMetrics.heightPixels);
			try {
				// 从配置文件中读取appId与redirectUri
				appId = ShareConfig.tencentWbAppKey;
				redirectUri = ShareConfig.tencentWbRedirectUri;
				// An empty configuration only shows a toast; execution still goes on to build the
				// URL.
				if (appId == null || "".equals(appId) || redirectUri == null
						|| "".equals(redirectUri)) {
					// 为空弹出提示
					Toast.makeText(this, "请在配置文件中填写相应的信息", Toast.LENGTH_SHORT)
							.show();
				}
				Log.d("redirectUri", redirectUri);
				// 全屏且无标题栏
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				// The window flags and the no-title feature are set here because showWebView calls
				// setContentView afterwards, and requestWindowFeature must come before content is
				// set.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				// The state is a non-negative random long from SecureRandom. It is kept in
				// authState and must match the state returned in handleAuthResult.
				long r = new SecureRandom().nextLong() >>> 1;// 随机state，防止CSRF
				authState = String.valueOf(r);
				// response_type=token asks for the implicit grant, so the token comes back in the
				// URL fragment that handleAuthResult splits on "#".
				authUrl = "https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id="
						+ appId + "&response_type=token"
						+ "&redirect_uri=" + redirectUri + "&state=" + r + "";
				// 打开授权网页
				showWebView();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	/**
	 * 打开腾讯微博授权的网页
	 */
	public void showWebView() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		rootLayout = new LinearLayout(this);
		rootLayout.setLayoutParams(layoutParams);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		webView = new WebView(this);
		// 动态移除WebView的"searchBoxJavaBridge_"接口
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				// The method is looked up by reflection on the WebView's runtime class. Any lookup
				// or invoke failure is only printed, and the page setup continues.
				Method method = webView.getClass().getDeclaredMethod(
						"removeJavascriptInterface", new Class[]{String.class});
				method.invoke(webView, "searchBoxJavaBridge_");
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		webView.setLayoutParams(layoutParams2);
		WebSettings webSetting = webView.getSettings();
		// 滚动条
		webView.setVerticalScrollBarEnabled(false);
		// JavaScript is turned on for the authorization page; the wide viewport with overview mode
		// off keeps the page at its own width instead of zooming out to fit.
		webSetting.setJavaScriptEnabled(true);
		webSetting.setUseWideViewPort(true);// 使用宽视口
		webSetting.setLoadWithOverviewMode(false);
		// 加载授权页面
		webView.loadUrl(authUrl);
		webView.setWebChromeClient(new AuthWebChromeClient(this));
		webView.setWebViewClient(new AuthWebViewClient(this));
		rootLayout.addView(webView);
		setContentView(rootLayout);
	}

	/**
	 * 处理授权返回的结果
	 *
	 * @param url
	 */
	public void handleAuthResult(String url) {
		// 拆分数据
		String url_tag = "#";// 授权成功返回的url中的截取标签
		// The URL must contain "#", and the fragment must hold at least eight key=value pairs in a
		// fixed order: token, expiry, openid, openkey, refresh token, state, name, nick. The
		// values are read by position, not by key, so a shorter fragment makes the indexing throw.
		String arg = url.split(url_tag)[1];
		String[] holder = arg.split("&");
		String access_token = holder[0].split("=")[1];
		String expires_in = holder[1].split("=")[1];
		String openid = holder[2].split("=")[1];
		String openkey = holder[3].split("=")[1];
		String refresh_token = holder[4].split("=")[1];
		String state = holder[5].split("=")[1];
		String name = holder[6].split("=")[1];
		String nick = holder[7].split("=")[1];
		Context context = getApplicationContext();
		// Nothing is stored and the activity stays open unless the token is non-empty and the
		// returned state equals the one generated in startTencentWebAuth. For example, authState
		// "42" with "state=42" passes.
		if (access_token != null && !"".equals(access_token)
				&& authState != null && authState.equals(state)) {
			Util.saveSharePersistent(context, "ACCESS_TOKEN", access_token);
			Util.saveSharePersistent(context, "EXPIRES_IN", expires_in);
			Util.saveSharePersistent(context, "OPEN_ID", openid);
			Util.saveSharePersistent(context, "OPEN_KEY", openkey);
			Util.saveSharePersistent(context, "REFRESH_TOKEN", refresh_token);
			Util.saveSharePersistent(context, "NAME", name);
			Util.saveSharePersistent(context, "NICK", nick);
			Util.saveSharePersistent(context, "CLIENT_ID", appId);
			// Stored as whole seconds: 1700000000123 ms becomes "1700000000".
			Util.saveSharePersistent(context, "AUTHORIZETIME",
					String.valueOf(System.currentTimeMillis() / 1000l));
			// 授权成功
			if ("tencentWb".equals(authFlag)) {
				AuthUserInfo info = new AuthUserInfo();
				// 保存微博用户昵称
				info.setNick(nick);
				// 保存微博用户名
				info.setName(name);
				// 保存openid
				info.setOpenId(openid);
				// 保存accessToken
				info.setAccessToken(access_token);
				// The full redirect URL, fragment included, is saved under "tencentwb".
				AuthStore.save("tencentwb", url);
				// 回调授权信息
				authListener.onLoginSuccess(this, info);
			}
			finish();
			authFinished = true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 新浪客户端授权回调
		if (sinaSsoAuth != null) {
			// Non-null only on the SSO path, so activity results are forwarded to the Weibo SDK
			// only when the Weibo client handled the login.
			sinaSsoAuth.authorizeCallBack(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resources = this.getResources();
		packageName = this.getPackageName();
		startAuthByFlag();
	}

	@Override
	protected void onDestroy() {
		// Clearing the static listener keeps the class from holding the caller's listener after
		// this activity is gone.
		authListener = null;
		super.onDestroy();
	}

}
