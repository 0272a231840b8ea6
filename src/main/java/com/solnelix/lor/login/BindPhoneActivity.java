/*
 * Binds a phone number to the account, or changes the bound one when the "flag" extra is 1. A code
 * request must pass the checks in onClick and then a confirmation dialog, whose positive button
 * gets BindPhoneCountdownStartListener with the captured number. confirm_code sends the number and
 * code to registerVerifyConfirm. An SMSSDK event handler is registered in initViews and
 * unregistered in onDestroy, so the two calls must stay paired. Package-private fields and final
 * methods let other classes in this package reach the activity's state.
 */
package com.solnelix.lor.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.ToastUtil;

import java.util.Timer;

/**
 * 绑定手机号码
 * 
 * 
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    int countdown;
    Timer countdownTimer;
    Handler handler = new BindPhoneHandler(this);
    /**
     * Created once per activity, so the same instance can be unregistered in onDestroy.
     */
    private EventHandler smsEventHandler = new BindPhoneSmsEventHandler(this);
    LoadingDialog loadingDialog;
    EditText phoneInput;
    EditText codeInput;

    TextView sendCodeButton;
    private int mode; // 1-修改绑定 0-默认状态
    int hasPassword;

    /**
     * Sends the typed number to bindAccount with a null password and 0, 0 as the remaining
     * arguments. The reply goes to BindPhoneBindCallback.
     */
    final void requestPhoneVerification() {
        BindPhoneBindCallback handler = new BindPhoneBindCallback(this);
        ApiRequests.bindAccount(phoneInput.getText().toString(), null, 0, 0, handler);
    }

    /**
     * Checks the given number with account type 0. The result arrives in BindPhoneCodeCallback
     * rather than being returned.
     */
    final void sendSmsCode(String phoneNumber) {
        AccountApi.checkAccount(0, phoneNumber, null, new BindPhoneCodeCallback(this));
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.confirm_code).setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.phoneNumer);
        codeInput = (EditText) findViewById(R.id.codeOrPass);
        TextView title = (TextView) findViewById(R.id.title);
        if (mode == 1) {
            title.setText("修改绑定手机");
        }
        sendCodeButton = (TextView) findViewById(R.id.getCodeOrOK);
        sendCodeButton.setOnClickListener(this);

        SMSSDK.registerEventHandler(smsEventHandler);
    }

    private void bindPhone() {
        BindPhoneVerifyCallback handler = new BindPhoneVerifyCallback(this);
        AccountApi.registerVerifyConfirm(phoneInput.getText().toString(), codeInput.getText().toString(), 1, handler);
    }

    final void verifyPhoneAccount() {
        BindPhoneSendCodeCallback handler = new BindPhoneSendCodeCallback(this);
        AccountApi.registerVerify(phoneInput.getText().toString(), handler);
    }

    final void startCountdown() {
        // Each call starts a fresh VerificationCodeThread2 bound to this activity.
        new VerificationCodeThread2(this).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.getCodeOrOK:
            // Checks run in order: empty input, a match with the stored user's mobile, then
            // network. Each failure returns early with the button still clickable. UserBean.load()
            // may give null, so user is null-checked.
            UserBean user = UserBean.load();
            if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                ToastUtil.showShortToast("手机号码不能为空");
                return;
            }
            if (user != null && phoneInput.getText().toString().equals(user.getMobile())) {
                ToastUtil.showShortToast("此手机号已被绑定");
                return;
            }
            // A network type of 0 is treated as no connection.
            if (NetworkType.getNetworkType(getApplicationContext()) == 0) {
                ToastUtil.showShortToast("当前网络未连接");
                return;
            } else {
                // The button is disabled before the dialog opens, so repeated taps cannot stack
                // dialogs. Cancelling the dialog re-enables it through the OnCancelListener.
                sendCodeButton.setClickable(false);
                // The number is captured now, so edits made while the dialog is open do not change
                // what the positive button uses.
                final String phone = phoneInput.getText().toString();
                new AlertDialog.Builder(BindPhoneActivity.this).setTitle("确认手机号码").setMessage("说唱家将发送短信验证码到："
                        + "+86" + "\n" + phone).setPositiveButton("确定", new BindPhoneCountdownStartListener(this, phone))
                        .setNegativeButton("取消", new BindPhoneDialogCloseListener(this))
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                sendCodeButton.setClickable(true);
                            }
                        }).show();
            }
            break;
        case R.id.confirm_code:
            // Codes shorter than 4 characters are rejected locally. For example, "12" only shows a
            // toast.
            EventTracker.onEvent("person17");
            if (codeInput.getText().toString().length() < 4) {
                ToastUtil.showShortToast("验证码不正确");
            } else {
                loadingDialog = new LoadingDialog(this, false);
                loadingDialog.show();
                bindPhone();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register);
        mode = this.getIntent().getIntExtra("flag", 0);
        hasPassword = this.getIntent().getIntExtra("hasPassword", 0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        // A dialog still showing is dismissed before the activity goes away, so its window is not
        // leaked.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        SMSSDK.unregisterEventHandler(smsEventHandler);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics page name here is "PhoneRegisterActivity", and onResume starts the same
        // name, so the two calls pair up.
        AppUtils.endAnalyticsPage(this, "PhoneRegisterActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.startAnalyticsPage(this, "PhoneRegisterActivity");
    }
}
