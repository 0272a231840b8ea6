package com.handmark.pulltorefresh.library;

public interface t {
    /**
     * Called with the PullToRefreshBase that raised the event.
     */
    public void a(PullToRefreshBase refreshView);
}
