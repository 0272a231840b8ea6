/*
 * Starts password recovery. The user enters a registered phone number or email, and the next-step
 * button shows a loading dialog and calls AccountApi.findPassword, whose reply goes to
 * SendCodeCallback. The SMSSDK handler is registered in initViews and unregistered in onDestroy,
 * which also cancels the timer. The countdown fields, handler and startCountdown are
 * package-private, so other classes in this package can reach them.
 */
package com.solnelix.lor.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.solnelix.lor.R;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.ToastUtil;

import java.util.Timer;

/**
 * 找回密码
 * 
 * 
 */
public class FindPasswordActivity extends BaseLoginActivity implements
        View.OnClickListener {
    Timer countdownTimer;
    int countdown;
    /**
     * Built with this activity when the object is constructed, before onCreate runs.
     */
    Handler handler = new CountdownHandler(this);
    LoadingDialog loadingDialog;
    private EventHandler smsEventHandler = new SmsEventHandler(this);

    EditText accountInput;
    Button nextButton;

    private void initViews() {
        // 注册短信事件处理器
        SMSSDK.registerEventHandler(smsEventHandler);

        findViewById(R.id.back).setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.next_step);
        nextButton.setOnClickListener(this);

        accountInput = (EditText) findViewById(R.id.input_account_to_reset);
    }

    private void requestResetCode() {
        SendCodeCallback handler = new SendCodeCallback(this);
        AccountApi.findPassword(accountInput.getText().toString(),
                handler);
    }

    final void startCountdown() {
        // Each call starts a new SendCodeThread bound to this activity.
        new SendCodeThread(this).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next_step:
                // The check uses the trimmed text, so whitespace-only input is rejected.
                // requestResetCode then sends the field as typed, without trimming.
                String str = accountInput.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.showShortToast("请输入注册的手机号或者邮箱");
                } else {
                    loadingDialog = new LoadingDialog(FindPasswordActivity.this, false);
                    // The dialog shows a sending message and gets DismissOnBackKeyListener to
                    // handle back-key presses.
                    loadingDialog.showWithKeyListener("正在发送验证码...", new DismissOnBackKeyListener(this));
                    requestResetCode();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        // 注销短信事件处理器
        SMSSDK.unregisterEventHandler(smsEventHandler);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.endAnalyticsPage(this, "FindPasswordActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.startAnalyticsPage(this, "FindPasswordActivity");
    }
}
