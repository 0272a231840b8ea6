/*
 * Timer task that sends message 103, so the input check runs in the activity's handler rather than
 * on the timer's own thread.
 */
package com.solnelix.lor.mainpager;

import java.util.TimerTask;

class SearchTimerTask extends TimerTask {
    final SearchActivity activity;

    SearchTimerTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchHandler.sendEmptyMessage(103);
    }
}
