package com.handmark.pulltorefresh.library;

public interface s {
    /**
     * Receives the view, its new state and the mode the pull came from.
     */
    public abstract void a(PullToRefreshBase refreshView, y event, PullToRefreshBase.Mode direction);
}
