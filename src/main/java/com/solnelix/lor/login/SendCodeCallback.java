/*
 * Handles the server reply to a send-code request from the find-password screen. On ret 200 it
 * disables the next button and starts a CountdownTask on a new Timer, from 30 at one-second steps.
 * If clientSend is nonzero it then calls the activity's startCountdown; if clientSend is 0 it
 * opens InputAuthcodeActivity and ends the countdown at once. Every failure path cancels any
 * timer, posts message 102 with 0 to reset the button and clears the account input.
 */
package com.solnelix.lor.login;

import android.content.Intent;
import android.os.Message;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.util.Timer;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SendCodeCallback extends LorResponseHandler {
    final FindPasswordActivity activity;

    SendCodeCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int errorNo, Header[] headers, Throwable e) {
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.err_network) + "(错误码:"
                + errorNo + ")");

        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // Runs only when a timer exists. Posting 102 with 0 matches CountdownTask's last tick, so
        // the button is reset the same way.
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
            Message msg = Message.obtain();
            msg.what = 102;
            msg.obj = 0;
            activity.handler.sendMessage(msg);
            activity.accountInput.setText("");
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("FindPasswordActivity", response.toString());
        try {
            if (response.getInt("ret") == 200) {
                activity.nextButton.setClickable(false);

                // The task is scheduled with no delay, so 30 is posted at once and 0 about 30
                // seconds later, when the task cancels the timer.
                activity.countdown = 30;
                CountdownTask timerTask = new CountdownTask(this);
                activity.countdownTimer = new Timer();
                activity.countdownTimer.schedule(timerTask, 0, 1000);

                // A missing clientSend throws JSONException after the timer has started; the catch
                // below cancels the timer.
                if (response.getInt("clientSend") != 0) {
                    activity.startCountdown();
                } else {
                    ToastUtil.showShortToast("验证码已发送，请注意查收");
                    Intent input = new Intent(activity, InputAuthcodeActivity.class);
                    input.putExtra("flag", 1);
                    // The account text is read here, before the input is cleared a few steps
                    // later.
                    input.putExtra("account", activity.accountInput
                            .getText().toString());// 号码
                    activity.startActivity(input);

                    activity.countdownTimer.cancel();
                    Message msg = Message.obtain();
                    msg.what = 102;
                    msg.obj = 0;
                    activity.handler.sendMessage(msg);
                    activity.accountInput.setText("");

                }
            } else {
                if (activity.countdownTimer != null) {
                    activity.countdownTimer.cancel();
                    Message msg = Message.obtain();
                    msg.what = 102;
                    msg.obj = 0;
                    activity.handler.sendMessage(msg);
                    activity.accountInput.setText("");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.err_data));
            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
                Message msg = Message.obtain();
                msg.what = 102;
                msg.obj = 0;
                activity.handler.sendMessage(msg);
                activity.accountInput.setText("");
            }
        } finally {
            // Runs on every outcome, including a JSONException, so the loading dialog is closed
            // after any reply.
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
        }
    }

}
