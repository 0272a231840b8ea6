/*
 * Login screen offering username/password sign-in, three third-party sign-in flows, registration,
 * password recovery and a skip option, and it logs an analytics event on each click. onCreate
 * inflates the layout, attaches every button to onClick and creates the loading dialog. onClick
 * checks the input or the third-party conditions, then hands off to PlayDao, SocialApi or a
 * cn.pelrito.ytcore.login.j object, passing a listener or callback built with this activity. The
 * back key goes through handleBackExit, whose pending-exit flag is static and therefore shared by
 * every instance of this class.
 */
package com.solnelix.lor.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.MainActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.PlayDao;
import com.solnelix.lor.dao.SocialApi;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.PageTracker;
import com.solnelix.lor.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private View weixinButton;
	private View weiboButton;
	private View qqButton;
	private View loginButton;
	private View registerButton;
	private View forgetPasswordButton;
	private View skipButton;
	
	/**
	 * Boxed static flag set on the first back press and cleared by a Timer thread 2500 ms later,
	 * so it is written from two threads.
	 */
	static Boolean exitPending = false;

	private EditText usernameEdit;
	private EditText passwordEdit;

	LoadingDialog loadingDialog;

  	/**
  	 * Token sign-in: username and password go as null and the type and token as given, with
  	 * UserInfoCallback receiving the result.
  	 */
  	private void requestUserInfo(int type, String token) {
		PlayDao.login(null, null, type, token, new UserInfoCallback(this));
	}
  	
  /**
   * The access token and expiry go only to the request, while avatar, name, type and openId are
   * kept in SocialLoginCallback for when the response arrives.
   */
  final void submitSocialLogin(final int type, String openId,
			String accesstoken, final long expires, final String name,
			final String avatar) {
		SocialApi.thirdPartyLogin(null, null, type, openId, accesstoken, expires,
				new SocialLoginCallback(this, avatar, name, type, openId));
	}

  
  /**
   * Only type and openId reach bindThirdParty (with null as its second argument); the token,
   * expiry, name and avatar travel in SocialBindCallback.
   */
  final void submitSocialBind(final int type, String openId,
			String accesstoken, final long expires, final String name,
			final String avatar) {
		SocialApi.bindThirdParty(type, null, openId, new SocialBindCallback(this,
				type, openId, accesstoken, expires, name, avatar));
	}
  
	/**
	 * Every clickable view is routed to onClick here; the two text fields are stored because
	 * onClick and loginWithPassword read them.
	 */
	private void initViews() {
		loginButton = findViewById(R.id.login_buttons);
		loginButton.setOnClickListener(this);

		weixinButton = findViewById(R.id.weixin_login_button);
		weixinButton.setOnClickListener(this);

		weiboButton = findViewById(R.id.weibo_login_button);
		weiboButton.setOnClickListener(this);

		qqButton = findViewById(R.id.qq_login_button);
		qqButton.setOnClickListener(this);

		usernameEdit = (EditText) findViewById(R.id.username_edittext);
		passwordEdit = (EditText) findViewById(R.id.password_edittext);

		skipButton = findViewById(R.id.skip_to_use_button);
		skipButton.setOnClickListener(this);
		
		registerButton = findViewById(R.id.register_button);
		registerButton.setOnClickListener(this);

		forgetPasswordButton = findViewById(R.id.forget_password_button);
		forgetPasswordButton.setOnClickListener(this);
	}

	/**
	 * Password sign-in always sends type 0 and a null token, the reverse of requestUserInfo, which
	 * sends no credentials; the text is sent as typed, untrimmed.
	 */
	private void loginWithPassword() {
		PasswordLoginCallback callback = new PasswordLoginCallback(this);

		PlayDao.login(usernameEdit.getText().toString(), passwordEdit.getText()
				.toString(), 0, null, callback);
	}

	// A second back press within 2.5 seconds exits the app.
	private void handleBackExit() {
		// First press arms the flag, shows the prompt and schedules a one-shot reset. Presses at 0
		// s and 1.8 s exit the app; presses at 0 s and 3 s only show the prompt twice.
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(LoginActivity.this, "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			Timer exit_timer = new Timer();
			exit_timer.schedule(new TimerTask() {
				@Override
				public void run() {
					exitPending = false;
				}
			}, 2500);
		} else {
			// The activity is finished and the analytics SDK told of the process end before
			// System.exit stops the process.
			this.finish();
			com.umeng.analytics.MobclickAgent.onKillProcess(LoginActivity.this);
			System.exit(0);
			System.gc();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.weixin_login_button:
			com.umeng.analytics.MobclickAgent.onEvent(this, "Weixin_button_clicks");
			// When bf.a returns false, the connection-failure toast is shown and Log_fail_times is
			// logged; otherwise a_2.d chooses between starting the flow and the not-installed
			// toast. This branch never shows the loading dialog.
			if (cn.pelrito.ytcore.util.bf.a(this)) {
				if (cn.pelrito.ytcore.util.a_2.d(this)) {
					cn.pelrito.ytcore.login.j login = new cn.pelrito.ytcore.login.j();
					login.c(this, new WeixinLoginListener(this));
				} else {
					ToastUtil.show("未安装微信");
				}
			} else {
				ToastUtil.show("无法连接到网络");
				com.umeng.analytics.MobclickAgent.onEvent(this, "Log_fail_times");
			}
			break;
		case R.id.weibo_login_button:
			com.umeng.analytics.MobclickAgent.onEvent(this, "Weibo_button_clicks");
			if (cn.pelrito.ytcore.util.bf.a(this)) {
				// Shown before the flow starts; WeiboLoginListener holds this activity.
				loadingDialog.show();
				cn.pelrito.ytcore.login.j login = new cn.pelrito.ytcore.login.j();
				login.a(this, new WeiboLoginListener(this));
			} else {
				ToastUtil.show("无法连接到网络");
				com.umeng.analytics.MobclickAgent.onEvent(this, "Log_fail_times");
			}

			break;
		case R.id.qq_login_button:
			com.umeng.analytics.MobclickAgent.onEvent(this, "QQ_button_clicks");
			if (cn.pelrito.ytcore.util.bf.a(this)) {
				// Both checks must pass, and the loading dialog appears only once the flow is
				// actually started.
				if (cn.pelrito.ytcore.util.a_2.b(this)) {
					loadingDialog.show();
					cn.pelrito.ytcore.login.j login = new cn.pelrito.ytcore.login.j();
					login.b(this, new QqLoginListener(this));
				} else {
					ToastUtil.show("未安装QQ");
				}

			} else {
				ToastUtil.show("无法连接到网络");
				com.umeng.analytics.MobclickAgent.onEvent(this, "Log_fail_times");
			}
			break;
		case R.id.login_buttons:
			com.umeng.analytics.MobclickAgent.onEvent(this, "Log_button_clicks");
			// Username is checked first, so with both fields empty only the username message
			// appears; the length is raw, so a single space passes.
			if (usernameEdit.getText().length() < 1) {
				ToastUtil.show("用户名不能为空");
			} else if (passwordEdit.getText().length() < 1) {
				ToastUtil.show("密码不能为空");
			} else {
				loadingDialog.show();
				loginWithPassword();
			}
			break;
		case R.id.skip_to_use_button:
			com.umeng.analytics.MobclickAgent.onEvent(this, "Skip_Log_times");
			Intent intentMainLaunch = new Intent(LoginActivity.this,
					MainActivity.class);
			// MainActivity receives skipLogin=true, and finish takes this screen off the back
			// stack so going back from MainActivity does not return here.
			intentMainLaunch.putExtra("skipLogin", true);
			startActivity(intentMainLaunch);
			finish();
			break;
		case R.id.register_button:
			com.umeng.analytics.MobclickAgent.onEvent(this, "Register_button_clicks");
			startActivity(new Intent(this, PhoneRegisterActivity.class));
			break;
		case R.id.forget_password_button:
			com.umeng.analytics.MobclickAgent.onEvent(this, "Forget_password_button_clicks");
			startActivity(new Intent(this, FindPasswordActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
		// Created after initViews; onClick only touches it after a user click, which cannot happen
		// before onCreate returns.
		loadingDialog = new LoadingDialog(this, false);
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing is closed so it is not left on the destroyed window; the null
		// check covers an onCreate that never reached its creation.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Enter_times is sent once per instance, when the screen is destroyed.
		com.umeng.analytics.MobclickAgent.onEvent(LoginActivity.this, "Enter_times");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back press goes to handleBackExit; false is returned for all keys and super is
		// never called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackExit();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume, both under the page name LoginActivity.
		PageTracker.onPageEnd(this, "LoginActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onPageStart(this, "LoginActivity");
	}
}
