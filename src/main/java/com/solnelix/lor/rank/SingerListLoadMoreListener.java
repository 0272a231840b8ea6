package com.solnelix.lor.rank;

import com.handmark.pulltorefresh.library.r;

class SingerListLoadMoreListener implements r {
    final SingerListActivity activity;
    SingerListLoadMoreListener(SingerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // loadingMore becomes true only after a response adds at least 20 singers.
        if (activity.loadingMore) {
            activity.loadNextPage();
        }
    }
}
