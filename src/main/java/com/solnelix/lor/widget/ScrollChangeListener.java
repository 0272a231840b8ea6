package com.solnelix.lor.widget;

/**
 * Scroll events of MyScrollView: every scroll change, and a pull past the refresh threshold.
 */
public interface ScrollChangeListener {
    void onScrollChanged(int x, int y, int oldX, int oldY);

    void onPullRefresh();
}
