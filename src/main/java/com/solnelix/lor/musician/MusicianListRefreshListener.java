/*
 * Routes each pull gesture on MusicianListFragment's list: when owner.listView.A() returns true,
 * the first page is requested again; otherwise loadMore fetches the next page.
 */
package com.solnelix.lor.musician;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class MusicianListRefreshListener implements OnRefreshListener {
    final MusicianListFragment owner;

    MusicianListRefreshListener(MusicianListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (owner.listView.A()) {
            owner.requestRefresh();
        } else {
            // 获取更多数据
            owner.loadMore();
        }
    }
}
