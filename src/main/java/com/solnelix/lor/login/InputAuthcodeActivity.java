/*
 * Collects the verification code for password recovery for the account passed in the "account"
 * extra, reusing the find-password layout with its input and button relabeled. next_step shows a
 * loading dialog and sends the account and code to AccountApi.findPasswordVerify, whose reply goes
 * to VerifyCodeCallback. Both the on-screen back view and the hardware back key ask for
 * confirmation before leaving. onDestroy dismisses any loading dialog that is still showing.
 */
package com.solnelix.lor.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LoadingDialog;

/**
 * 填写验证码
 * 
 * 
 */
public class InputAuthcodeActivity extends BaseLoginActivity implements
        View.OnClickListener {

    private View backButton;
    private TextView nextButton;
    private EditText codeInput;
    private String account;
    LoadingDialog loadingDialog;

    private void initViews() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        nextButton = (TextView) findViewById(R.id.next_step);
        nextButton.setText("下 一 步");
        nextButton.setOnClickListener(this);

        // The account field of the shared layout becomes the code input.
        codeInput = (EditText) findViewById(R.id.input_account_to_reset);
        codeInput.setHint("请输入验证码");
        // Null when the extra is missing. The value is passed unchanged to findPasswordVerify.
        account = getIntent().getStringExtra("account");
    }

    private void submitAuthcode() {
        VerifyCodeCallback handler = new VerifyCodeCallback(this);
        // 1 is passed as the third argument, and the outcome is delivered to VerifyCodeCallback.
        AccountApi.findPasswordVerify(account, codeInput.getText()
                .toString(), 1, handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // In this dialog "确定" is the negative button and runs AuthcodeExitClickListener,
                // while "取消" is the positive button with no listener.
                new AlertDialog.Builder(InputAuthcodeActivity.this)
                        .setMessage("确定退出？")
                        .setPositiveButton("取消", null)
                        .setNegativeButton("确定", new AuthcodeExitClickListener(this))
                        .show();
                break;
            case R.id.next_step:
                // The code gets no local check, so even an empty field is sent.
                loadingDialog = new LoadingDialog(InputAuthcodeActivity.this, false);
                loadingDialog.show();
                submitAuthcode();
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
        // A showing dialog is dismissed before destruction so its window is not leaked.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Here "确定" is the positive button and runs AuthcodeCancelClickListener, the
                // reverse of the button layout in the on-screen back dialog.
                new AlertDialog.Builder(InputAuthcodeActivity.this)
                        .setMessage("确定退出？")
                        .setPositiveButton("确定", new AuthcodeCancelClickListener(this))
                        .setNegativeButton("取消", null)
                        .show();
                // Returning true consumes the back key, so the default handling does not finish
                // the activity.
                return true;
        }
        // Other key events are passed to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.endAnalyticsPage(this, "InputAuthcodeActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.startAnalyticsPage(this, "InputAuthcodeActivity");
    }
}
