/*
 * Load-more callback that forwards each request from the container to
 * RapRadioActivity.loadMoreComments; the container argument itself is not used.
 */
package com.solnelix.lor.musician;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

class LoadMoreListener implements LoadMoreHandler {

    final RapRadioActivity activity;

    LoadMoreListener(RapRadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        this.activity.loadMoreComments();
    }
}
