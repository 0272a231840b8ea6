package com.solnelix.lor.pointuser;

/**
 * Load-more trigger: requests the next page, which is appended after the current results.
 */
class LoadMoreListener implements in.srain.cube.views.ptr.loadmore.e {
    final OnNetSearchUserActivity activity;

    LoadMoreListener(OnNetSearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(in.srain.cube.views.ptr.loadmore.a_2 loadMoreContainer) {
        activity.loadData(true);
    }
}
