/*
 * Timer task that posts message 100 to the activity's handler on each tick, so the handler does
 * the work instead of the timer thread.
 */
package com.solnelix.lor.mainpager;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

    final NewSongActivity activity;

    RefreshTimerTask(final NewSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(100);
    }
}
