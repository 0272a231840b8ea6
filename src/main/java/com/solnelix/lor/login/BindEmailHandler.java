/*
 * A handler that turns code-102 messages into the label of the bind-email screen's send-code
 * button. Each message carries the seconds left as an Integer.
 */
package com.solnelix.lor.login;

import android.os.Handler;
import android.os.Message;

class BindEmailHandler extends Handler {
    final BindEmailActivity activity;

    BindEmailHandler(BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 102:// 重新获取验证码
                int time = (int) message.obj;
                // A positive count puts the seconds into the label, for example obj 5 shows five
                // seconds left. Zero or less restores the plain label and makes the button
                // clickable again.
                if (time > 0) {
                    activity.sendCodeButton.setText("获取验证码（" + time + "秒）");
                } else {
                    activity.sendCodeButton.setText("获取验证码");
                    activity.sendCodeButton.setClickable(true);
                }
                break;

            default:
                break;
        }
    }
}
