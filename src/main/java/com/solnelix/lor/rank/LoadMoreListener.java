package com.solnelix.lor.rank;

import in.srain.cube.views.ptr.loadmore.a_2;
import in.srain.cube.views.ptr.loadmore.e;

/**
 * Each load-more request appends the next page after the current items.
 */
class LoadMoreListener implements e {
    final RankListFragment fragment;

    LoadMoreListener(RankListFragment f) {
        fragment = f;
    }

    @Override
    public void a(a_2 loadMoreContainer) {
        fragment.loadNextPage();
    }

}
