/*
 * Background thread that asks the SMS SDK for a verification code for the number typed in
 * BindPhoneActivity, always with country code 86.
 */
package com.solnelix.lor.login;

import cn.smssdk.SMSSDK;

class VerificationCodeThread2 extends Thread {
    final BindPhoneActivity activity;

    VerificationCodeThread2(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // The phone field is read on this thread when it runs, not when the thread is created.
        SMSSDK.getVerificationCode("86", activity.phoneInput.getText().toString());
    }
}
