/*
 * Routes a pull: when activity.listView.A() returns true it loads the first page, and otherwise
 * the next page. Whether a pull from the end can happen at all depends on the mode the list
 * callbacks set.
 */
package com.solnelix.lor.rank;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class SingerListRefreshListener implements OnRefreshListener {
    final SingerListActivity activity;

    SingerListRefreshListener(SingerListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (activity.listView.A()) {
            activity.loadFirstPage();
        } else {
            activity.loadNextPage();
        }
    }
}
