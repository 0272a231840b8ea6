package com.solnelix.lor.mainpager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新
 */
class FindActRefreshListener implements com.handmark.pulltorefresh.library.t {
    final FindActActivity activity;

    FindActRefreshListener(FindActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        // A pull refresh simply calls onViewsInitialized again.
        activity.onViewsInitialized();
    }
}
