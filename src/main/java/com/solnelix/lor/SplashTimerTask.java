/*
 * Timer tick that posts message 100 to the splash activity's handler, so the countdown runs on the
 * handler's thread instead of the timer thread.
 */
package com.solnelix.lor;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

    final SpalshActivity activity;

    SplashTimerTask(SpalshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(100);
    }
}
