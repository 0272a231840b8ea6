/*
 * Timer task that posts message 100 to the activity's handler on each run, so the progress refresh
 * runs on that handler's thread.
 */
package com.solnelix.lor.play;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    final SongPlayPagerActivity activity;

    ProgressTimerTask(SongPlayPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(100);
    }
}
