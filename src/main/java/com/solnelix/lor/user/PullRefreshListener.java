/*
 * Routes a pull-to-refresh gesture. When fragment.refreshView.A() is true it reloads the first
 * page of server works; otherwise it fetches the next page.
 */
package com.solnelix.lor.user;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener {
    final PrivateWorkFragment fragment;

    PullRefreshListener(PrivateWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (fragment.refreshView.A())
            fragment.loadWorks();
        else
            fragment.loadMoreWorks();
    }
}
