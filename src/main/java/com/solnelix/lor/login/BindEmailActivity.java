/*
 * Binds an email address to the account, or changes the bound one when the "flag" extra is 1,
 * reusing the phone registration layout with its code and phone sections hidden. Tapping
 * getCodeOrOK checks the account through AccountApi and starts a one-second Timer with countdown
 * set to 30. Tapping confirm_code sends the email and code to registerVerifyConfirm. The
 * countdown, timer, handler, dialog and input fields are package-private, so other classes in this
 * package that are built with this activity can reach them. onDestroy cancels the timer so its
 * task stops firing once the activity is gone.
 */
package com.solnelix.lor.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnelix.lor.AppConfig;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.ToastUtil;

import java.util.Timer;

/**
 * 绑定邮箱账号
 * 
 * 
 */
public class BindEmailActivity extends BaseActivity implements View.OnClickListener {
    int hasPassword;
    Timer countdownTimer;
    int countdown;
    Handler handler = new BindEmailHandler(this);
    LoadingDialog loadingDialog;
    EditText emailInput;
    EditText codeInput;
    TextView sendCodeButton;
    private int mode; // 1-修改绑定 0-默认状态

    private void initViews() {
        // activity_phone_register is shared with phone binding. These two sections are hidden
        // here, and the phone number field is reused for the email with an email input type.
        findViewById(R.id.auth_code_layout).setVisibility(View.GONE);
        findViewById(R.id.phone_register_layout).setVisibility(View.GONE);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.confirm_code).setOnClickListener(this);

        emailInput = (EditText) findViewById(R.id.phoneNumer);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
        emailInput.setHint("请填写邮箱地址");
        codeInput = (EditText) findViewById(R.id.codeOrPass);

        TextView title = (TextView) findViewById(R.id.title);
        if (mode == 1) {
            title.setText("修改绑定邮箱");
        }
        sendCodeButton = (TextView) findViewById(R.id.getCodeOrOK);
        sendCodeButton.setOnClickListener(this);
    }

    private void sendCode(int type, String account) {
        // Only called with type 0. The outcome is delivered to BindEmailCheckHandler rather than
        // returned.
        AccountApi.checkAccount(type, account, null, new BindEmailCheckHandler(this));
    }

    /**
     * Sends the current email text to registerVerify. It is package-private so other classes in
     * this package can call it.
     */
    final void requestEmailVerification() {
        BindEmailCodeCallback handler = new BindEmailCodeCallback(this);
        AccountApi.registerVerify(emailInput.getText().toString(), handler);
    }

    /*
     * 向服务器发送邮箱和验证码进行校验
     */
    private void bindEmail() {
        BindEmailVerifyCallback handler = new BindEmailVerifyCallback(this);
        AccountApi.registerVerifyConfirm(emailInput.getText().toString(), codeInput.getText().toString(), 1, handler);
    }

    final void verifyEmailAccount() {
        BindEmailBindCallback handler = new BindEmailBindCallback(this);
        // Binds the email with a null password, 0 and AppConfig.STATE_STOPPED as the remaining
        // arguments. The reply goes to BindEmailBindCallback.
        ApiRequests.bindAccount(emailInput.getText().toString(), null, 0, AppConfig.STATE_STOPPED, handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.getCodeOrOK:
            // Only emptiness is checked. The button is then disabled and the task scheduled with
            // no delay and a 1000 ms period, starting from a countdown of 30.
            if (!TextUtils.isEmpty(emailInput.getText().toString())) {
                sendCode(0, emailInput.getText().toString());
                sendCodeButton.setClickable(false);
                countdown = 30;
                BindEmailCountdownTask task = new BindEmailCountdownTask(this);
                countdownTimer = new Timer();
                countdownTimer.schedule(task, 0, 1000);
            } else {
                ToastUtil.showShortToast("提示请输入正确邮箱");
            }
            break;
        case R.id.confirm_code:
            EventTracker.onEvent("person20");
            // Codes shorter than 4 characters are rejected before any request. For example, "123"
            // shows a toast and sends nothing.
            if (codeInput.getText().toString().length() < 4) {
                ToastUtil.showShortToast("验证码不正确");
            } else {
                // A new dialog is created on each valid confirm and shown before bindEmail starts
                // the request.
                loadingDialog = new LoadingDialog(BindEmailActivity.this, false);
                loadingDialog.show();
                bindEmail();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register);
        // mode only changes the title text in initViews, so it must be read before initViews runs.
        mode = this.getIntent().getIntExtra("flag", 0);
        hasPassword = this.getIntent().getIntExtra("hasPassword", 0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after a code request, hence the null check. cancel stops any
        // further runs of the countdown task.
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
}
