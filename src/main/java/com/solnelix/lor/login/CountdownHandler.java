/*
 * Main-thread Handler for FindPasswordActivity that turns message codes into UI changes. Code 111
 * opens InputAuthcodeActivity with the typed account and flag 2, stops the countdown timer, queues
 * a 102 with value 0 through the activity's handler, then clears the input. Code 102 carries the
 * remaining seconds in msg.obj and redraws nextButton. Code 112 only shows a toast.
 */
package com.solnelix.lor.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.solnelix.lor.utils.ToastUtil;

class CountdownHandler extends Handler {

    final FindPasswordActivity activity;

    CountdownHandler(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 111:
                // 验证码已发送
                ToastUtil.showShortToast("验证码已发送，请注意查收");
                Intent intent = new Intent(activity, InputAuthcodeActivity.class);
                // The account must be read here, before accountInput is cleared at the end of this
                // case.
                intent.putExtra("account", activity.accountInput.getText().toString());
                intent.putExtra("flag", 2);
                activity.startActivity(intent);

                if (activity.countdownTimer != null) {
                    activity.countdownTimer.cancel();
                }

                // The reset is queued rather than applied inline, so it runs after this message
                // finishes; obj 0 takes the else branch of case 102.
                Message messageX = Message.obtain();
                messageX.what = 102;
                messageX.obj = 0;
                activity.handler.sendMessage(messageX);

                activity.accountInput.setText("");
                break;

            case 102:
                // msg.obj must be an Integer. For example, 5 shows "获取验证码（5秒）" on a dark gray
                // button, while 0 or less restores the color and label and makes the button
                // clickable.
                int countdown = (Integer) msg.obj;
                if (countdown > 0) {
                    activity.nextButton.setBackgroundColor(Color.DKGRAY);
                    activity.nextButton.setText("获取验证码（" + countdown + "秒）");
                } else {
                    activity.nextButton.setBackgroundColor(0xFF009D55);
                    activity.nextButton.setText("获取验证码");
                    activity.nextButton.setClickable(true);
                }
                break;

            case 112:
                // 验证码获取失败
                ToastUtil.showShortToast("获取验证码成失败");

                break;
            default:
                break;
        }
    }

}
