package com.solnelix.lor.mainpager;

/**
 * 加载更多
 */
class LoadMoreListener implements in.srain.cube.views.ptr.loadmore.e {
	final AttentionFragment fragment;
	
    LoadMoreListener(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(in.srain.cube.views.ptr.loadmore.a_2 frame) {
        // Every trigger goes to loadNextPage, which drops calls while a request is in flight.
        fragment.loadNextPage();
    }
}
