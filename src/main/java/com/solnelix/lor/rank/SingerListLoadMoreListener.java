/*
 * Asks the activity for the next page when the last item becomes visible, but only while
 * loadingMore is true. The list callbacks turn loadingMore off after a short page.
 */
package com.solnelix.lor.rank;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class SingerListLoadMoreListener implements OnLastItemVisibleListener {
    final SingerListActivity activity;
    SingerListLoadMoreListener(SingerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (activity.loadingMore) {
            activity.loadNextPage();
        }
    }
}
