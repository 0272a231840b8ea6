/*
 * Pull-to-refresh callback for FindActActivity's list that reruns the activity's
 * onViewsInitialized on every pull.
 */
package com.solnelix.lor.mainpager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新
 */
class FindActRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener {
    final FindActActivity activity;

    FindActRefreshListener(FindActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.onViewsInitialized();
    }
}
