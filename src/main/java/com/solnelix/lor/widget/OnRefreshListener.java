package com.solnelix.lor.widget;

/**
 * Called when ScrowViewLinearLayout is pulled to refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
