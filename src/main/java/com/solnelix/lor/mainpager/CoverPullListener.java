/*
 * Watches the pull-to-zoom cover: each scroll step stores the latest pull distance, and on release
 * a long enough pull logs an analytics event, enables paging again and reloads the song and its
 * comments.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.widget.PullZoomView.PullZoomListener;

class CoverPullListener implements PullZoomListener {

    final NewSongActivity activity;
    /**
     * Latest offset from onZoomScroll; it is overwritten on every step and never reset on release.
     */
    int offset = 0;

    CoverPullListener(final NewSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onZoomScroll(int dx) {
        offset = dx;
    }

    @Override
    public void onReleaseZoom() {
        // Refresh only when the cover was pulled far enough
        if (Math.abs(offset) >= activity.screenWidth / 4) {
            com.umeng.analytics.MobclickAgent.onEvent(
                    activity,
                    "Workpage_pullcover_times");
            // Paging is re-enabled before the reload, because a reloaded comment list may have
            // more pages than the old one.
            activity.canLoadMore = true;
            activity.refreshSongInfo();
            activity.requestComments();
        }
    }
}
