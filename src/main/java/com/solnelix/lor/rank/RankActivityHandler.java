/*
 * Handles the message with what 102 that RankRefreshRunnable posts. When the activity's list view
 * exists, it puts that list into its refreshing state; other messages are ignored.
 */
package com.solnelix.lor.rank;

import android.os.Handler;
import android.os.Message;

class RankActivityHandler extends Handler {
    final RankActivity activity;

    RankActivityHandler(RankActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 102){
            if (activity.listView != null) {
                activity.listView.setRefreshing();
            }
        }
    }
}
