/*
 * Load-more callback for AttentionFragment's list that asks the fragment for its next page.
 */
package com.solnelix.lor.mainpager;

/**
 * 加载更多
 */
class LoadMoreListener implements in.srain.cube.views.ptr.loadmore.LoadMoreHandler {
	final AttentionFragment fragment;
	
    LoadMoreListener(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(in.srain.cube.views.ptr.loadmore.LoadMoreContainer frame) {
        fragment.loadNextPage();
    }
}
