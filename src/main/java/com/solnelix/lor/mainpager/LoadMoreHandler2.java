/*
 * Load-more handler for the author results: when the container asks for more, it logs and requests
 * the next page, appended after the current results.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.utils.LogUtil;

class LoadMoreHandler2 implements in.srain.cube.views.ptr.loadmore.LoadMoreHandler {
    final SearchAuthorFragment fragment;

    LoadMoreHandler2(SearchAuthorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(in.srain.cube.views.ptr.loadmore.LoadMoreContainer container) {
        LogUtil.logError("SearchAuthorFragment", "onLoadMore");
        fragment.loadData(true);
    }
}
