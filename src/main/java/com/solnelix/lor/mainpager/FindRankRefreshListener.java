/*
 * Bridges the pull-to-refresh library's refresh callback to FindRankActivity, so each pull reloads
 * the rank data through loadRankData.
 */
package com.solnelix.lor.mainpager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FindRankRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener {
    final FindRankActivity activity;

    FindRankRefreshListener(FindRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.loadRankData();
    }
}
