/*
 * Login screen on the activity_login_new layout, handling password sign-in, three third-party
 * flows, registration, password recovery and a skip option in onClick. onCreate stores only the
 * two text fields and creates the loading dialog. Each click validates input or checks third-party
 * conditions, shows the dialog where needed and hands off to PlayDao, SocialApi or a
 * cn.pelrito.ytcore.login.j object with a New-prefixed listener or callback holding this activity.
 * A static two-press flag shared by every instance governs exit on back.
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

public class NewLoginActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static boxed flag written by the click thread and by the Timer thread that clears it 2500 ms
	 * later.
	 */
	static Boolean exitPending = false;

	private EditText usernameEdit;
	private EditText passwordEdit;

	LoadingDialog loadingDialog;

	/**
	 * Token sign-in with null username and password; NewUserInfoCallback gets the result.
	 */
	private void requestUserInfo(int type, String token) {
		PlayDao.login(null, null, type, token, new NewUserInfoCallback(this));
	}

	/**
	 * Token and expiry go to the request; avatar, name, type and openId wait in
	 * NewSocialLoginCallback for the response.
	 */
	final void submitSocialLogin(final int type, String openId,
			String accesstoken, final long expires, final String name,
			final String avatar) {
		SocialApi.thirdPartyLogin(null, null, type, openId, accesstoken, expires,
				new NewSocialLoginCallback(this, avatar, name, type, openId));
	}

	/**
	 * The request carries only type and openId; the rest rides in NewSocialBindCallback.
	 */
	final void submitSocialBind(final int type, String openId,
			String accesstoken, final long expires, final String name,
			final String avatar) {
		SocialApi.bindThirdParty(type, null, openId, new NewSocialBindCallback(
				this, type, openId, accesstoken, expires, name, avatar));
	}

	/**
	 * Always type 0 and a null token, with the fields' text sent untrimmed.
	 */
	private void loginWithPassword() {
		NewPasswordLoginCallback callback = new NewPasswordLoginCallback(this);

		PlayDao.login(usernameEdit.getText().toString(), passwordEdit.getText()
				.toString(), 0, null, callback);
	}

	// A second back press within 2.5 seconds exits the app.
	private void handleBackExit() {
		// Presses at 0 s and 2 s exit the app; presses 3 s apart just repeat the prompt because
		// the timer has already reset the flag.
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(NewLoginActivity.this, "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			Timer exit_timer = new Timer();
			exit_timer.schedule(new TimerTask() {
				@Override
				public void run() {
					exitPending = false;
				}
			}, 2500);
		} else {
			this.finish();
			com.umeng.analytics.MobclickAgent.onKillProcess(NewLoginActivity.this);
			System.exit(0);
			System.gc();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.weixin_login_button:
			// If bf.a returns false only the connection-failure toast appears; otherwise a_2.d
			// picks between starting the flow and the not-installed toast, and no loading dialog
			// is shown here.
			if (cn.pelrito.ytcore.util.bf.a(this)) {
				if (cn.pelrito.ytcore.util.a_2.d(this)) {
					cn.pelrito.ytcore.login.j login = new cn.pelrito.ytcore.login.j();
					login.c(this, new NewWeixinLoginListener(this));
				} else {
					ToastUtil.show("未安装微信");
				}
			} else {
				ToastUtil.show("无法连接到网络");
			}
			break;
		case R.id.weibo_login_button:
			if (cn.pelrito.ytcore.util.bf.a(this)) {
				loadingDialog.show();
				cn.pelrito.ytcore.login.j login = new cn.pelrito.ytcore.login.j();
				login.a(this, new NewWeiboLoginListener(this));
			} else {
				ToastUtil.show("无法连接到网络");
			}

			break;
		case R.id.qq_login_button:
			if (cn.pelrito.ytcore.util.bf.a(this)) {
				if (cn.pelrito.ytcore.util.a_2.b(this)) {
					loadingDialog.show();
					cn.pelrito.ytcore.login.j login = new cn.pelrito.ytcore.login.j();
					login.b(this, new NewQqLoginListener(this));
				} else {
					ToastUtil.show("未安装QQ");
				}

			} else {
				ToastUtil.show("无法连接到网络");
			}
			break;
		case R.id.login_buttons:
			// Username is checked before password, and any character, even a space, counts as
			// non-empty.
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
			Intent intentMainLaunch = new Intent(NewLoginActivity.this,
					MainActivity.class);
			// MainActivity gets skipLogin=true, and finish removes this screen from the back
			// stack.
			intentMainLaunch.putExtra("skipLogin", true);
			startActivity(intentMainLaunch);
			finish();
			break;
		case R.id.register_button:
			startActivity(new Intent(this, PhoneRegisterActivity.class));
			break;
		case R.id.forget_password_button:
			startActivity(new Intent(this, FindPasswordActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_new);
		// Only the two text fields are stored: onClick checks their length and loginWithPassword
		// sends their text.
		usernameEdit = (EditText) findViewById(R.id.username_edittext);
		passwordEdit = (EditText) findViewById(R.id.password_edittext);
		loadingDialog = new LoadingDialog(this, false);
	}

	@Override
	protected void onDestroy() {
		// Closes a dialog still showing so it is not left on the destroyed window.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back press goes to handleBackExit; all keys return false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackExit();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reported under the page name LoginActivity, paired with onPageStart in onResume.
		PageTracker.onPageEnd(this, "LoginActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onPageStart(this, "LoginActivity");
	}
}
