/*
 * Routes pull-to-refresh gestures in WorksActivity: when activity.listView.A() returns true it
 * calls loadData, otherwise it calls loadMore.
 */
package com.solnelix.lor.user;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WorksPullRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener {

    final WorksActivity activity;

    WorksPullRefreshListener(WorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (activity.listView.A()) {
            activity.loadData();
        } else {
            activity.loadMore();
        }
    }
}
