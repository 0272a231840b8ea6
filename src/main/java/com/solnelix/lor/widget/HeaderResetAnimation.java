/*
 * Animates a HeaderZoomListView header image from its current height back to the list's
 * headerHeight. start records the time and starting height and posts the runnable; each run sets
 * an eased height and reposts itself until the duration has passed.
 */
package com.solnelix.lor.widget;

import android.os.SystemClock;
import android.view.ViewGroup;

/**
 * Shrinks a stretched HeaderZoomListView header back to its original height.
 */
class HeaderResetAnimation implements Runnable {
    final HeaderZoomListView listView;
    private long duration;
    private long startTime;
    private int startHeight;

    HeaderResetAnimation(HeaderZoomListView listView) {
        this.listView = listView;
    }

    void start(long duration) {
        if (listView.headerImage == null) {
            return;
        }
        this.duration = duration;
        startTime = SystemClock.uptimeMillis();
        startHeight = listView.headerImage.getLayoutParams().height;
        listView.post(this);
    }

    @Override
    public void run() {
        // Progress is clamped to 1 so the last frame lands exactly on headerHeight.
        float progress = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
        float eased = HeaderZoomListView.zoomInterpolator.getInterpolation(progress);
        ViewGroup.LayoutParams params = listView.headerImage.getLayoutParams();
        // With start 600, headerHeight 400 and an eased value of 0.5, the height is 600 - 200 *
        // 0.5 = 500.
        params.height = (int) (startHeight - (startHeight - listView.headerHeight) * eased);
        listView.headerImage.setLayoutParams(params);
        if (progress < 1f) {
            listView.post(this);
        }
    }
}
