/*
 * Sends pull-to-refresh events from the fragment's grid to one of two requests. When
 * refreshGridView.A() returns true, the list reloads from the first page; when it returns false,
 * the next page is appended.
 */
package com.solnelix.lor.musician;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class GridRefreshListener implements OnRefreshListener {

    final MusicianSingleFragment4 fragment;

    GridRefreshListener(MusicianSingleFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (fragment.refreshGridView.A()) {
            fragment.ensureContentViews();
        } else {
            fragment.loadMore();
        }
    }
}
