/*
 * Each run sends an empty message with what 102 through the activity's handler, and does nothing
 * else.
 */
package com.solnelix.lor.rank;

class DelayedRefreshRunnable implements Runnable {
    final SingerListActivity activity;
    DelayedRefreshRunnable(SingerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(102);
    }
}
