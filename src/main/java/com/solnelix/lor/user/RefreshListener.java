package com.solnelix.lor.user;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

/**
 * Holds the fragment so that a pull on the list can reach refresh or loadMore.
 */
class RefreshListener implements OnRefreshListener {
    final UserWorksFragment fragment;

    RefreshListener(UserWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // reload from the start or load the next page, depending on the pull direction
        if (fragment.listView.A()) {
            fragment.refresh();
        } else {
            fragment.loadMore();
        }
    }
}
