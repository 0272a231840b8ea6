/*
 * A timer tick for the find-password countdown. It posts the activity's current count as a
 * code-102 message, cancels the shared timer once that count is zero, then decrements the count.
 * Starting from 30, it posts 30 down to 0, which is 31 messages.
 */
package com.solnelix.lor.login;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final SendCodeCallback owner;

    CountdownTask(SendCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = 102;
        msg.obj = owner.activity.countdown;
        owner.activity.handler.sendMessage(msg);
        if (owner.activity.countdown == 0) {
            owner.activity.countdownTimer.cancel();
        }
        owner.activity.countdown--;
    }
}
