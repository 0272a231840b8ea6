package com.solnelix.lor.rank;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.t;

class SingerListRefreshListener implements t {
    final SingerListActivity activity;

    SingerListRefreshListener(SingerListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(PullToRefreshBase refreshView) {
        // The result of listView.A() picks between reloading from the first page and appending the
        // next page.
        if (activity.listView.A()) {
            activity.loadFirstPage();
        } else {
            activity.loadNextPage();
        }
    }
}
