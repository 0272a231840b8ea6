/*
 * Routes pulls on the fragment's grid. When pullToRefreshGrid.A() returns true, the first page is
 * reloaded through ensureContentViews; otherwise the next page is requested.
 */
package com.solnelix.lor.musician;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MusicianRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MusicianSingleFragment fragment;

    MusicianRefreshListener(MusicianSingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (fragment.pullToRefreshGrid.A()) {
            fragment.ensureContentViews();
        } else {
            fragment.requestNextPage();
        }
    }
}
