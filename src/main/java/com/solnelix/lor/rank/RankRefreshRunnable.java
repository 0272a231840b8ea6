/*
 * Posts message 102 to the activity's handler, where RankActivityHandler turns it into a refresh
 * of the list.
 */
package com.solnelix.lor.rank;

class RankRefreshRunnable implements Runnable{
    final RankActivity activity;

    RankRefreshRunnable(RankActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.handler.sendEmptyMessage(102);
    }
}
