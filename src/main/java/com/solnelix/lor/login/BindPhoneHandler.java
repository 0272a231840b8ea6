/*
 * Message handler for BindPhoneActivity. Timer ticks, SMS SDK events and server callbacks post
 * numbered messages here, so their view changes run on the thread that owns this handler. Message
 * 102 carries a countdown value. 101 and 105 report a failure to get or to check a code. 104
 * reports a sent code, and 106 a passed code check. Other codes are ignored.
 */
package com.solnelix.lor.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.solnelix.lor.utils.ToastUtil;

class BindPhoneHandler extends Handler {
    final BindPhoneActivity activity;

    BindPhoneHandler(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 102:
                // Example: obj 30 shows the label with 30 seconds left; obj 0 restores the default
                // label and clickability. The timer sends each value from 30 down to 0 once.
                int countdown = (int) msg.obj;
                if (countdown > 0) {
                    activity.sendCodeButton.setText("获取验证码（" + countdown + "秒）");
                } else {
                    activity.sendCodeButton.setText("获取验证码");
                    activity.sendCodeButton.setClickable(true);
                }

                break;

            case 101:
                if (activity.countdownTimer != null) {
                    activity.countdownTimer.cancel();
                }

                if (activity.sendCodeButton != null) {
                    activity.sendCodeButton.setClickable(true);
                    activity.sendCodeButton.setText("获取验证码");
                }

                ToastUtil.showLongToast(activity, "获取验证码失败");
                break;

            case 104:
                // Moves focus to the code field and toggles the soft keyboard so the received code
                // can be typed at once.
                activity.codeInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                ToastUtil.showShortToast("验证码已发送，请注意查收");
                break;

            case 105:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                ToastUtil.showShortToast("校验验证码失败");
                break;

            case 106:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }

                // With hasPassword 0 the flow moves to BindPhoneActivityStep_2, passing the phone
                // number as account and clearing the used code. With any other value,
                // requestPhoneVerification is called instead.
                if (activity.hasPassword == 0) {
                    ToastUtil.showShortToast("校验验证码成功");
                    Intent intent = new Intent(activity, BindPhoneActivityStep_2.class);
                    intent.putExtra("account", activity.phoneInput.getText().toString());
                    activity.codeInput.setText("");
                    activity.startActivity(intent);
                } else {
                    activity.requestPhoneVerification();
                }

                break;

            default:
                break;
        }
    }
}
