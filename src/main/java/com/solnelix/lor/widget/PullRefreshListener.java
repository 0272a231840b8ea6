package com.solnelix.lor.widget;

/**
 * Called when the XScrollView header is released past its refresh height.
 */
public interface PullRefreshListener {
    void onRefresh();
}
