/*
 * Handler for EmaiRegisterActivity that acts only on message 102, a countdown value. A positive
 * value shows the seconds left on the send-code button. A value of 0 or below restores the default
 * label and makes the button clickable. All other message codes are ignored.
 */
package com.solnelix.lor.login;

import android.os.Handler;
import android.os.Message;

class EmailRegisterHandler extends Handler {
    final EmaiRegisterActivity activity;

    EmailRegisterHandler(EmaiRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 102:
                int countdown = (int) msg.obj;
                if (countdown > 0) {
                    activity.sendCodeButton.setText("获取验证码（" + countdown + "秒）");
                } else {
                    activity.sendCodeButton.setText("获取验证码");
                    activity.sendCodeButton.setClickable(true);
                }
                break;
        }
    }
}
