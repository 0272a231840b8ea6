/*
 * A background thread that asks the SMS SDK to send a verification code to the number in the
 * account input, using country code 86.
 */
package com.solnelix.lor.login;

import cn.smssdk.SMSSDK;

class SendCodeThread extends Thread {
    final FindPasswordActivity activity;

    SendCodeThread(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        SMSSDK.getVerificationCode("86", activity.accountInput
                .getText().toString());// 获取验证码
    }
}
