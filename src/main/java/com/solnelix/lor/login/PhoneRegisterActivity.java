/*
 * Drives phone-number registration with an SMS verification code. onCreate sets the layout, and
 * initViews wires the buttons, builds the tappable agreement text and registers an SMS event
 * handler that onDestroy unregisters. Tapping get-code disables that button and asks the user to
 * confirm the number; confirming passes the number to ResendCodeClickListener. sendCode,
 * checkPhoneRegistered and startCountdown are non-private, so other classes in the package can
 * call them. Tapping next sends the number and the entered code through submitRegistration while a
 * loading dialog shows.
 */
package com.solnelix.lor.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.ToastUtil;

import java.util.Timer;

public class PhoneRegisterActivity extends BaseLoginActivity implements
		OnClickListener {

	EditText phoneEdit;
	EditText codeEdit;
	TextView getCodeButton;

	/**
	 * Cancelled in onDestroy when it is set; this class never assigns it itself.
	 */
	Timer countdownTimer;
	int countdownSeconds;
	LoadingDialog progressDialog;
	Handler handler = new PhoneRegisterHandler(this);
	private TextView agreementText;

	private void initViews() {
		findViewById(R.id.button_login_back).setOnClickListener(this);
		findViewById(R.id.button_login_email).setOnClickListener(this);
		findViewById(R.id.button_login_next).setOnClickListener(this);

		phoneEdit = (EditText) findViewById(R.id.edittext_phone_number);
		codeEdit = (EditText) findViewById(R.id.edittext_verification_code);
		getCodeButton = (TextView) findViewById(R.id.button_login_getcode);
		getCodeButton.setOnClickListener(this);
		
		agreementText = (TextView) findViewById(R.id.textview_login_agreement);
		
		// The span offsets index characters of this exact string. 8 to 14 covers the six
		// characters of the user-agreement title inside its brackets, and 17 to 21 covers the four
		// characters of the privacy title. Changing the text means recounting both ranges.
		SpannableString spStr = new SpannableString("注册即代表同意《用户使用协议》及《隐私条款》");
		
		spStr.setSpan(new UnderlineSpan(), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spStr.setSpan(new UserAgreementSpan(this), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spStr.setSpan(new UnderlineSpan(), 17, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spStr.setSpan(new PrivacyPolicySpan(this), 17, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementText.setText(spStr);
		// LinkMovementMethod is what lets the clickable spans receive taps.
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());
	
		
		// Balanced by the unregister call in onDestroy, which uses the same field.
		SMSSDK.registerEventHandler(smsEventHandler);
	}

	private EventHandler smsEventHandler = new SmsEventHandler2(this);

	final void sendCode(final String phone) {
		GetVerifyCodeCallback callback = new GetVerifyCodeCallback(this);
		// Sends the given number to the account check with a type of 0; the reply goes to
		// GetVerifyCodeCallback.
		AccountApi.checkAccount(0, phone, null, callback);
	}

	final void checkPhoneRegistered() {
		PhoneRegisterResponseHandler verifyRegisteredHandler = new PhoneRegisterResponseHandler(
				this);
		AccountApi.registerVerify(phoneEdit.getText().toString(),
				verifyRegisteredHandler);
	}

	final void startCountdown() {
		VerificationCodeThread thread = new VerificationCodeThread(this);
		thread.start();
	}

	private void submitRegistration() {
		VerifyCodeSubmitCallback callback = new VerifyCodeSubmitCallback(this);

		AccountApi.registerVerifyConfirm(phoneEdit.getText().toString(),
				codeEdit.getText().toString(), 1, callback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_login_back:
			finish();
			break;
		case R.id.button_login_email:
			
			EventTracker.onEvent("register04");
			EventTracker.onEvent("register05");
			
			Intent intent = new Intent(this, EmaiRegisterActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.button_login_getcode:
			// The button stays disabled while the confirmation dialog is up. The cancel button and
			// dismissing the dialog both re-enable it.
			getCodeButton.setClickable(false);

			final String num = phoneEdit.getText().toString();
			new AlertDialog.Builder(this)
					.setPositiveButton("确定", new ResendCodeClickListener(this, num))
					.setNegativeButton("取消",new ResetClickableListener(this))
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							getCodeButton.setClickable(true);
						}
					})
					.setTitle("确认手机号码").setMessage("说唱家将发送短信验证码到：" + "+86\n" + num)
					.show();
			break;
		case R.id.button_login_next:
			// Codes shorter than four characters are refused locally. Each submit creates a new
			// LoadingDialog and keeps it in the field that onDestroy dismisses.
			if (codeEdit.getText().toString().length() < 4) {
				ToastUtil.showShortToast("验证码不正确");
			}else {
				progressDialog = new LoadingDialog(this, false);
				progressDialog.show();
				submitRegistration();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_phone);
		this.initViews();
	}

	@Override
	protected void onDestroy() {
		// Releases what this screen set up: the countdown timer if one is set, a dialog that is
		// showing, and the SMS handler registered in initViews.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		SMSSDK.unregisterEventHandler(smsEventHandler);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppUtils.endAnalyticsPage(this,
				"PhoneRegisterActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.startAnalyticsPage(this,
				"PhoneRegisterActivity");
	}
}
