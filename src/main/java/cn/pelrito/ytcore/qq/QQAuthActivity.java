/*
 * Starts a QQ login when the launching intent's "flag" extra is "qq". onCreate removes the title
 * bar, caches the resources and package name, and dispatches on the flag. The listeners and
 * handlers are created with this activity when the object is built. onDestroy clears NetworkUtil
 * state and the static authListener that callers set before launch.
 */
package cn.pelrito.ytcore.qq;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import cn.pelrito.ytcore.YtBaseActivity;
import cn.pelrito.ytcore.config.ShareConfig;
import cn.pelrito.ytcore.login.ThirdPartyLogin;
import cn.pelrito.ytcore.util.NetworkUtil;

/**
 * 此Activity为授权页面Activity
 *
 */
public final class QQAuthActivity extends YtBaseActivity {

	// 保存接口监听
	public static ThirdPartyLogin authListener;
	// 授权类型
	public static int authType = 0;
	// 登录flag
	private String loginFlag;
	// 授权后台标识
	String authFlag;

	// QQ
	com.tencent.tauth.Tencent tencentAuth;
	/**
	 * Passed to login in startQqLogin, so it receives the QQ SDK's login result.
	 */
	com.tencent.tauth.IUiListener tencentListener = new QqLoginListener(this);
	Handler uiHandler = new QqUiHandler(this);
	// Resources
	Resources resources;
	// 包名
	String packageName;
	com.tencent.tauth.IUiListener tencentUiListener = new QqUiListener(this);
	/**
	 * 关闭授权页
	 */
	Handler closeHandler = new QqCloseHandler(this);

	/**
	 * 根据flag判断需要登录的后台
	 */
	private void dispatchFlag() {
		// 获取flag
		loginFlag = getIntent().getExtras().getString("flag");
		// Any flag other than "qq" starts nothing.
		if ("qq".equals(loginFlag)) {
			// qq登录
			startQqLogin();
		}
	}

	/**
	 * 启动qq登录
	 */
	private void startQqLogin() {
		// 登录
		tencentAuth = com.tencent.tauth.Tencent.createInstance(ShareConfig.qqAppId,
				this);
		tencentAuth.logout(this);
		tencentAuth.login(this, "all", tencentListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature is requested before super.onCreate, ahead of any content being set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		resources = this.getResources();
		packageName = this.getPackageName();
		dispatchFlag();
	}

	@Override
	protected void onDestroy() {
		// 清除
		NetworkUtil.clear();
		authListener = null;
		super.onDestroy();
	}

}
