/*
 * Scroll callbacks from the pull-zoom view. Reaching the end loads the next comment page, and
 * header scrolling cross-fades the header and the title bar.
 */
package com.solnelix.lor.mainpager;

import android.annotation.SuppressLint;
import android.os.Build;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.PullZoomView.PullZoomScrollListener;

class PullZoomStateListener implements PullZoomScrollListener {

    final NewSongActivity activity;

    PullZoomStateListener(final NewSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollEnd() {
        // Both flags are needed: canLoadMore goes false after a short page, and loadingMore blocks
        // a second request while one is in flight.
        if (activity.canLoadMore && !activity.loadingMore) {
            activity.loadMoreComments();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onHeaderScroll(int pullContainerHeight, int pullContainerBottom) {
        LogUtil.logError("NewSongActivity", pullContainerHeight
                + "===headerContainerHeight," + pullContainerBottom
                + "===headerContainerBottom");
        if (activity.headerView != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The two alphas always add up to 1. Example: height 400 and bottom 100 give the
            // header 0.25 and the title bar 0.75.
            activity.headerView.setAlpha((float) (pullContainerBottom * 1.0d / pullContainerHeight));
            activity.titleBar.setAlpha((float) (1.0d - pullContainerBottom
                    * 1.0d / pullContainerHeight));
        }
    }
}
