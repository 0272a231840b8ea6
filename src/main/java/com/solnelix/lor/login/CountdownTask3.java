/*
 * Timer task for EmaiRegisterActivity that, on each tick, posts the current countdown as message
 * 102 to the activity's handler. It cancels the timer once that value is 0 and then decrements it,
 * so a countdown starting at 2 posts 2, 1 and then 0.
 */
package com.solnelix.lor.login;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask3 extends TimerTask {

    final EmaiRegisterActivity activity;

    CountdownTask3(EmaiRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = 102;
        msg.obj = activity.countdown;
        activity.handler.sendMessage(msg);

        if (activity.countdown == 0) {
            activity.countdownTimer.cancel();
        }
        activity.countdown--;
    }

}
