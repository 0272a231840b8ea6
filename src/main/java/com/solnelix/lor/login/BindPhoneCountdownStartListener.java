/*
 * Dialog button listener that starts a 30-second resend countdown, then asks BindPhoneActivity to
 * send the SMS code to the phone number given at construction.
 */
package com.solnelix.lor.login;

import android.content.DialogInterface;

import java.util.Timer;
import java.util.TimerTask;

class BindPhoneCountdownStartListener implements DialogInterface.OnClickListener {
    final BindPhoneActivity activity;
    final String phone;

    BindPhoneCountdownStartListener(BindPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The counter must be set before scheduling, because the task reads it with no initial
        // delay.
        activity.countdown = 30;
        TimerTask task = new CountdownTask2(this);
        activity.countdownTimer = new Timer();
        // The first tick runs at once, then one per second; CountdownTask2 cancels this timer
        // after sending 0.
        activity.countdownTimer.schedule(task, 0, 1000);

        activity.sendSmsCode(phone);
    }
}
