/*
 * Timer task that on each tick sends BindPhoneActivity's countdown value to its handler as message
 * 102, then decrements it.
 */
package com.solnelix.lor.login;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask2 extends TimerTask {
    final BindPhoneCountdownStartListener task;

    CountdownTask2(BindPhoneCountdownStartListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        message.what = 102;
        message.obj = task.activity.countdown;
        task.activity.handler.sendMessage(message);

        // The value 0 is still sent before cancelling, so the handler can restore the button; the
        // counter ends at -1.
        if (task.activity.countdown == 0) {
            task.activity.countdownTimer.cancel();
        }

        task.activity.countdown--;
    }
}
