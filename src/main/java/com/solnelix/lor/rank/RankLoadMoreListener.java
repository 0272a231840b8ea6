/*
 * Starts the next page load when the list's last item becomes visible. It does so only while the
 * activity's loading flag is true, which the rank callbacks set after a full page.
 */
package com.solnelix.lor.rank;

class RankLoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    final RankActivity activity;

    RankLoadMoreListener(RankActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if(activity.loading){
            activity.loadNextPage();
        }
    }
}
