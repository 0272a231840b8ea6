package com.solnelix.lor.widget;

/**
 * Events of an XListView: a finger went down on the list, the header was pulled far enough to
 * refresh, or the footer asked for the next page.
 */
public interface XListViewListener {
    void onPullStart();

    void onRefresh();

    void onLoadMore();
}
