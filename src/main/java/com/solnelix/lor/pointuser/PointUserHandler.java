/*
 * Runs PointUserActivity's refresh steps on the handler's thread in response to the activity's
 * message codes. REFRESH_FOLLOWS reloads from the local store and then requests server changes,
 * REFRESH_FETCHED only reloads, and REFRESH_LIST reloads only while the followed list is empty.
 */
package com.solnelix.lor.pointuser;

import android.os.Handler;
import android.os.Message;

class PointUserHandler extends Handler {
    final PointUserActivity activity;

    PointUserHandler(PointUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case PointUserActivity.REFRESH_FOLLOWS:
                activity.refreshList();
                activity.requestRefresh();
                break;
            case PointUserActivity.REFRESH_FETCHED:
                activity.refreshList();
                break;
            // After a background save, a list that already shows users is left as it is; only an
            // empty list is reloaded from the store.
            case PointUserActivity.REFRESH_LIST:
                if (activity.followedUsers.size() == 0) {
                    activity.refreshList();
                }
                break;
            default:
                break;
        }
    }
}
