/*
 * Forwards every load-more request from the list container to the ThreeRankFragment's
 * loadMoreData, ignoring which container fired it.
 */
package com.solnelix.lor.rank;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

class FragmentLoadMoreListener implements LoadMoreHandler {
    final ThreeRankFragment fragment;

    FragmentLoadMoreListener(ThreeRankFragment f) {
    fragment=f;    }
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        fragment.loadMoreData();
    }
}
