package com.solnelix.lor.rank;

import in.srain.cube.views.ptr.loadmore.a_2;
import in.srain.cube.views.ptr.loadmore.e;

/**
 * Forwards each load-more request to ThreeRankFragment.loadMoreData.
 */
class FragmentLoadMoreListener implements e {
    final ThreeRankFragment fragment;

    FragmentLoadMoreListener(ThreeRankFragment f) {
    fragment=f;    }
    @Override
    public void a(a_2 loadMoreContainer) {
        fragment.loadMoreData();
    }
}
