package com.solnelix.lor.mainpager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FindRankRefreshListener implements com.handmark.pulltorefresh.library.t {
    final FindRankActivity activity;

    FindRankRefreshListener(FindRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        activity.loadRankData();
    }
}
