/*
 * Requests the next recommend page when the grid's last item shows. It does so only while
 * initialized is true, which the recommend callbacks set after a batch of 20 or more songs.
 */
package com.solnelix.lor.rank;

class RecommendLoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    final RecommendActvity activity;

    RecommendLoadMoreListener(RecommendActvity activity){
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (activity.initialized) {
            activity.loadNextPage();
        }
    }
}
