/*
 * Sets a password, either to finish a new account registration or to reset a forgotten one; the
 * isReset extra picks the mode. onCreate reads isReset, isPhone and account from the intent before
 * initViews. In reset mode, initViews also changes the title and hints and reads userId and token.
 * The register button checks both fields, then submits through AccountApi.register with the
 * account, or AccountApi.resetPassword with the token and userId, while a loading dialog shows.
 * Back, from the button or the key, asks for confirmation with a message chosen in onCreate.
 */
package com.solnelix.lor.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.ToastUtil;

public class SetPasswordActivity extends BaseLoginActivity implements
		OnClickListener {

	private EditText passwordEdit;
	private EditText confirmEdit;
	private String account;
	/**
	 * Must be set before initViews runs, because initViews reads it to pick reset mode.
	 */
	boolean isReset;
	private String userId;
	private String token;
	LoadingDialog progressDialog;
	private String dialogMessage;
	/** 判断是否为手机注册 */
	boolean isPhone;


	private void initViews() {
		findViewById(R.id.button_login_back).setOnClickListener(this);
		findViewById(R.id.button_setpwd_register).setOnClickListener(this);

		TextView titleText = (TextView) this
				.findViewById(R.id.textview_title_text);
		passwordEdit = (EditText) findViewById(R.id.edittext_setpwd_password);
		confirmEdit = (EditText) findViewById(R.id.edittext_setpwd_confirm);
		if (isReset) {
			titleText.setText("忘记密码");
			passwordEdit.setHint("请输入新密码");
			confirmEdit.setHint("请确认新密码");
			userId = this.getIntent().getStringExtra("userId");
			token = this.getIntent().getStringExtra("token");
		}
	}

	/**
	 * Returns 0 when valid, otherwise the first check that fails: 1 for fewer than six characters,
	 * 2 when the confirmation differs, 3 when AppUtils.isValidPassword rejects it. Example: "abc"
	 * gives 1 even if the confirmation differs, and "abcdef" with "abcdeg" gives 2.
	 */
	private int validatePassword() {
		String pwd = passwordEdit.getText().toString();
		String confirm = confirmEdit.getText().toString();
		if (pwd.length() < 6) {
			return 1;
		} else if (!pwd.equals(confirm)) {
			return 2;
		} else if (!AppUtils.isValidPassword(pwd)) {
			return 3;
		}
		return 0;
	}

	private void submitPasswordByAccount() {
		SetPasswordResponseHandler responseHandler = new SetPasswordResponseHandler(
				this);
		// account comes from the intent extras read in onCreate.
		AccountApi.register(account, passwordEdit.getText().toString(), 0,
				null, null, 0L, responseHandler);
	}

	private void submitPasswordByToken() {
		ResetPasswordResponseHandler responseHandler = new ResetPasswordResponseHandler(
				this);
		// Uses the token and userId read in initViews, which are set only in reset mode.
		AccountApi.resetPassword(token, userId, passwordEdit.getText()
				.toString(), "", true, responseHandler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_login_back:
			new AlertDialog.Builder(this).setMessage(this.dialogMessage)
					.setNegativeButton("确定",new SetPasswordBackListener(this))
					.setPositiveButton("取消", null).show();
			break;
		case R.id.button_setpwd_register:
			// Both modes map the codes the same way, with 1 and 3 sharing one message; only the
			// submit call differs.
			if(isReset){
				if (validatePassword() == 1) {
					ToastUtil.showShortToast("密码应该为6-20位，可以是字母、数字、符号或它们的组合");
				} else if (validatePassword() == 2) {
					ToastUtil.showShortToast("两次设置的密码不一致");
				} else if (validatePassword() == 3) {
					ToastUtil.showShortToast("密码应该为6-20位，可以是字母、数字、符号或它们的组合");
				} else if (validatePassword() == 0) {
					progressDialog = new LoadingDialog(this, false);
					progressDialog.show();
					submitPasswordByToken();
				}
			}else{
			if (validatePassword() == 1) {
				ToastUtil.showShortToast("密码应该为6-20位，可以是字母、数字、符号或它们的组合");
			} else if (validatePassword() == 2) {
				ToastUtil.showShortToast("两次设置的密码不一致");
			} else if (validatePassword() == 3) {
				ToastUtil.showShortToast("密码应该为6-20位，可以是字母、数字、符号或它们的组合");
			} else if (validatePassword() == 0) {
				progressDialog = new LoadingDialog(this, false);
				progressDialog.show();
				submitPasswordByAccount();
			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_setpassword);
		// These flags are read before initViews because it branches on isReset. getExtras() below
		// must not be null, so the launching intent needs extras.
		isReset = this.getIntent().getBooleanExtra("isReset", false);
		isPhone = this.getIntent().getBooleanExtra("isPhone", false);
		if(isReset){
			this.dialogMessage = "是否修改密码";
		}else{
			
		this.dialogMessage = "是否放弃注册";
		EventTracker.onEvent("register11");
		}
		this.account = this.getIntent().getExtras().getString("account");
		this.initViews();
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// Reports register01 for phone sign-up and register06 otherwise, on every destroy, whether
		// or not a password was submitted.
		if(isPhone){
			 EventTracker.onEvent("register01");
		}else{
			EventTracker.onEvent("register06");
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is consumed by returning true, so it shows the dialog instead of the default
			// back handling. Other keys fall through to super.
			new AlertDialog.Builder(this).setMessage(this.dialogMessage)
					.setNegativeButton("确定",
							new SetPasswordCancelListener(this))
					.setPositiveButton("取消", null).show();
			return true;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppUtils.endAnalyticsPage(this, "SetPasswordActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.startAnalyticsPage(this, "SetPasswordActivity");
	}
}
