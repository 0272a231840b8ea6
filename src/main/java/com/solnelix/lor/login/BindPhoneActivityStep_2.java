/*
 * Lets the user set a password for the account passed in the "account" extra after phone binding.
 * onCreate reads the account and initViews reads fromId. submitPassword sends both, together with
 * the password, to ApiRequests.bindAccount. onClick validates the two password fields first and
 * shows a loading dialog only when they pass.
 */
package com.solnelix.lor.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.ToastUtil;

public class BindPhoneActivityStep_2 extends BaseActivity implements
        View.OnClickListener {

    private EditText passwordInput;
    private EditText confirmInput;
    private String account;
    LoadingDialog loadingDialog;
    /**
     * Comes from the "fromId" extra, default 0, and is passed as the last value to bindAccount.
     */
    int fromId;

    private void initViews() {

        fromId = this.getIntent().getIntExtra("fromId", 0);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.submit_password).setOnClickListener(this);
        passwordInput = (EditText) findViewById(R.id.input_password);
        confirmInput = (EditText) findViewById(R.id.input_confirm);
    }

    private void submitPassword() {
        BindPhoneStep2BindCallback handler = new BindPhoneStep2BindCallback(this);
        ApiRequests.bindAccount(account, passwordInput.getText().toString(),
                0, fromId, handler);
    }

    /**
     * Returns 1 when the password has fewer than 6 characters, 2 when the confirmation differs,
     * and 0 otherwise. Length is checked first, so "abc"/"abd" gives 1, while "abc123"/"abc124"
     * gives 2.
     */
    private int validatePasswords() {
        String pwd = passwordInput.getText().toString();
        String cfm = confirmInput.getText().toString();
        if (pwd.length() < 6) {
            return 1;
        }
        if (!pwd.equals(cfm)) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            // Labels are swapped against button roles here. "确定" is the negative button and runs
            // BindPhoneStep2DialogListener, while "取消" is the positive button with no listener,
            // which only closes the dialog.
            new AlertDialog.Builder(BindPhoneActivityStep_2.this)
                    .setMessage("是否放弃注册？")
                    .setNegativeButton("确定",new BindPhoneStep2DialogListener(this))
                    .setPositiveButton("取消", null)
                    .show();
            break;
        case R.id.submit_password:
            // validatePasswords is called again in each branch. It re-reads both fields, so every
            // call gives the same result as long as nothing edits them in between.
            if (validatePasswords() == 1) {
                ToastUtil.showShortToast("密码长度必须在6位和6位以上");
                // 长度不够 失败，提示
            } else if (validatePasswords() == 2) {
                // 两次密码不一致 失败提示
                ToastUtil.showShortToast("两次设置的密码不一致");

            } else if (validatePasswords() == 0) {
                loadingDialog = new LoadingDialog(
                        BindPhoneActivityStep_2.this, false);
                loadingDialog.show();
                // 密码合格验证成功
                submitPassword();
            }
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register_step2);
        Bundle mBundle = this.getIntent().getExtras();
        // The account comes from the extras bundle and is sent unchanged by submitPassword.
        account = mBundle.getString("account");
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.endAnalyticsPage(this, "BindPhoneActivityStep_2");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.startAnalyticsPage(this, "BindPhoneActivityStep_2");
    }
}
