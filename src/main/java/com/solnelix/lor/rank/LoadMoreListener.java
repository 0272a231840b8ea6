/*
 * Forwards every load-more request to the RankListFragment's loadNextPage, which requests the next
 * page at offset items.size().
 */
package com.solnelix.lor.rank;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

class LoadMoreListener implements LoadMoreHandler {
    final RankListFragment fragment;

    LoadMoreListener(RankListFragment f) {
        fragment = f;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        fragment.loadNextPage();
    }

}
