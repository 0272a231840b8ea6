/*
 * Passes the load-more container's request for the next page to
 * OnNetSearchUserActivity.loadData(true), which appends to the current results.
 */
package com.solnelix.lor.pointuser;

class LoadMoreListener implements in.srain.cube.views.ptr.loadmore.LoadMoreHandler {
    final OnNetSearchUserActivity activity;

    LoadMoreListener(OnNetSearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(in.srain.cube.views.ptr.loadmore.LoadMoreContainer loadMoreContainer) {
        activity.loadData(true);
    }
}
