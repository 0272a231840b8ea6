/*
 * Background thread that asks the SMS SDK to send a verification code to the number typed in the
 * phone field, using country code 86.
 */
package com.solnelix.lor.login;

import cn.smssdk.SMSSDK;

class VerificationCodeThread extends Thread {
    final PhoneRegisterActivity phoneRegisterActivity;

    VerificationCodeThread(PhoneRegisterActivity phoneRegisterActivity) {
        this.phoneRegisterActivity = phoneRegisterActivity;
    }
    @Override
    public void run() {
        super.run();
        SMSSDK.getVerificationCode("86", phoneRegisterActivity.phoneEdit.getText()
                .toString());
    }
}
