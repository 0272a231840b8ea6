/*
 * Registers a new account by email. The email is checked, a verification code is requested, and
 * the entered code is confirmed through AccountApi, all driven from onClick. getCodeOrOK also
 * starts a Timer that runs CountdownTask3 every second from a countdown of 30, and the agreement
 * line carries two underlined ranges with agreement spans. onDestroy cancels the timer, clears the
 * handler's pending messages and dismisses the loading dialog, so nothing scheduled keeps running
 * once the activity is gone. The not_got_code view is relabeled to switch to
 * PhoneRegisterActivity.
 */
package com.solnelix.lor.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.ToastUtil;

import java.util.Timer;

/**
 * 使用邮箱注册
 * 
 * 
 */
public class EmaiRegisterActivity extends BaseLoginActivity implements View.OnClickListener {

    Timer countdownTimer;
    int countdown;
    Handler handler = new EmailRegisterHandler(this);
    LoadingDialog loadingDialog;

    EditText emailInput;
    private EditText codeInput;
    TextView sendCodeButton;

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        // The not_got_code view is reused as a link to phone registration, which onClick handles.
        TextView rgst = (TextView) findViewById(R.id.not_got_code);
        rgst.setOnClickListener(this);
        rgst.setText("使用手机注册");
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("填写邮箱");
        findViewById(R.id.auth_code_layout).setVisibility(View.GONE);
        emailInput = (EditText) findViewById(R.id.phoneNumer);
        emailInput.setHint("请填写邮箱");
        codeInput = (EditText) findViewById(R.id.codeOrPass);
        findViewById(R.id.confirm_code).setOnClickListener(this);
        sendCodeButton = (TextView) findViewById(R.id.getCodeOrOK);
        sendCodeButton.setOnClickListener(this);
        TextView registerAgreement = (TextView) findViewById(R.id.register_agreement);
        SpannableString spannableString = new SpannableString("注册即代表同意《用户使用协议》及《隐私条款》");
        // Offsets count characters, and the end index is exclusive. 8 to 14 covers the six
        // characters 用户使用协议, leaving 《 at 7 and 》 at 14 out. 17 to 21 covers 隐私条款, leaving 《 at 16
        // and 》 at 21 out.
        spannableString.setSpan(new UnderlineSpan(), 8, 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UserAgreementSpan2(EmaiRegisterActivity.this),
                8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 17, 21,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyAgreementSpan(EmaiRegisterActivity.this),
                17, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        registerAgreement.setText(spannableString);
        // LinkMovementMethod routes taps on the text to any ClickableSpan in it. Without it, span
        // click handlers are not called.
        registerAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Called with type 0. The outcome is handled in CheckAccountCallback2.
     */
    private void sendCode(int type, String account) {
        AccountApi.checkAccount(type, account, null, new CheckAccountCallback2(this));
    }

    /**
     * Package-private so other classes in this package can request a code for the current email.
     */
    final void requestEmailCode() {
        SendCodeCallback2 handler = new SendCodeCallback2(this);
        AccountApi.registerVerify(emailInput.getText().toString(), handler);
    }

    private void registerEmail() {
        VerifyCodeCallback2 handler = new VerifyCodeCallback2(this);
        // 1 is passed as the third argument, as in the binding screens, and the reply goes to
        // VerifyCodeCallback2.
        AccountApi.registerVerifyConfirm(emailInput.getText().toString(),
                codeInput.getText().toString(), 1, handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getCodeOrOK:
                // The email is sent as typed, even when it is empty. The button is disabled, and
                // the countdown task runs at once and then every 1000 ms.
                sendCode(0, emailInput.getText().toString());
                sendCodeButton.setClickable(false);
                countdown = 30;
                CountdownTask3 task = new CountdownTask3(this);
                countdownTimer = new Timer();
                countdownTimer.schedule(task, 0, 1000);
                break;
            case R.id.confirm_code:
                // Only an empty code is rejected here. Any non-empty code goes to the server.
                if (TextUtils.isEmpty(codeInput.getText().toString())) {
                    ToastUtil.showShortToast("验证码不能为空");
                } else {
                    loadingDialog = new LoadingDialog(EmaiRegisterActivity.this, false);
                    loadingDialog.show();
                    registerEmail();
                }
                break;
            case R.id.not_got_code:
                Intent intent = new Intent(EmaiRegisterActivity.this,
                        PhoneRegisterActivity.class);
                startActivity(intent);
                // finish() removes this screen, so pressing back from phone registration does not
                // return to it.
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_register);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        // A null token removes every pending message and callback, so none of them reaches this
        // activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.endAnalyticsPage(this, "EmaiRegisterActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.startAnalyticsPage(this, "EmaiRegisterActivity");
    }
}
