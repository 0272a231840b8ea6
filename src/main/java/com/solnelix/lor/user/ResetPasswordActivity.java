/*
 * Resets the user's password from a verification code and a new password entered twice. The two
 * passwords are checked locally first. If they pass, a loading dialog is shown and
 * AccountApi.resetPassword is called with the stored token and uid, and
 * ResetPasswordResponseHandler receives the reply. A failed check shows a toast and sends nothing.
 */
package com.solnelix.lor.user;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.utils.PreferenceStore;

public class ResetPasswordActivity extends BaseActivity implements
		OnClickListener {
	private EditText code;
	private EditText newPassword;
	private EditText confirmPassword;
	private View backButton;
	private View submitButton;
	LoadingDialog loadingDialog;
	private final String logTag = "ResetPasswordActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		bindViews();
	}

	private void bindViews() {
		code = (EditText) findViewById(R.id.verificationInput);
		newPassword = (EditText) findViewById(R.id.passwordEditText);
		confirmPassword = (EditText) findViewById(R.id.passwordConfirmText);
		backButton = findViewById(R.id.back_to_forgetPwd);
		backButton.setOnClickListener(this);
		submitButton = findViewById(R.id.verifyButton);
		submitButton.setOnClickListener(this);
	}

	private void submitNewPassword() {
		ResetPasswordResponseHandler resetHandler = new ResetPasswordResponseHandler(ResetPasswordActivity.this);
		// The verification code is sent as typed, with no local check.
		AccountApi.resetPassword(PreferenceStore.getToken(), PreferenceStore.getUid(),
				newPassword.getText().toString(), code.getText().toString(),
				false, resetHandler);

	}

	/**
	 * Returns 0 if valid; 1 if the password is shorter than 6 characters; 2 if it differs from the
	 * confirmation; 3 if AppUtils.isValidPassword rejects it. Length is checked first, so "abc"
	 * with confirmation "abd" yields 1, not 2.
	 */
	private int validatePassword() {
		String password = newPassword.getText().toString();
		String confirmed = confirmPassword.getText().toString();
		if (password.length() < 6) {
			return 1;
		} else if (!password.equals(confirmed)) {
			return 2;
		} else if (!AppUtils.isValidPassword(password)) {
			return 3;
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.verifyButton:
			int status = validatePassword();
			if (status == 0) {
				// A new dialog is created on each valid submit and shown before the request
				// starts.
				loadingDialog = new LoadingDialog(ResetPasswordActivity.this, false);
				loadingDialog.show();
				submitNewPassword();
			} else {
				// Codes 1 and 3 show the same format message; only a mismatch (2) gets its own
				// text.
				if (status == 1) {
					ToastUtil
							.showShortToast("密码应该为6-20位，可以是字母、数字、符号或它们的组合");
				} else if (status == 2) {
					ToastUtil.showShortToast("两次设置的密码不一致");
				} else if (status == 3) {
					ToastUtil
							.showShortToast("密码应该为6-20位，可以是字母、数字、符号或它们的组合");
				}

			}
			break;
		case R.id.back_to_forgetPwd:
			finish();
			break;
		default:
			break;
		}
	}

}
