/*
 * Handles message 102 by putting the activity's list into the refreshing state, but only if that
 * list exists. Every other message is ignored.
 */
package com.solnelix.lor.rank;

import android.os.Handler;
import android.os.Message;

class SingerListHandler extends Handler {
    final SingerListActivity activity;
    SingerListHandler(SingerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 102:
                if (activity.listView != null) {
                    activity.listView.setRefreshing();
                }
                break;
        }
    }
}
