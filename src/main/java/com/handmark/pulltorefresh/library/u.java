package com.handmark.pulltorefresh.library;

public interface u {
    /**
     * Both methods receive the view that raised the event.
     */
    void a(PullToRefreshBase refreshView);

    void b(PullToRefreshBase refreshView);
}
