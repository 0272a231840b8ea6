package com.handmark.pulltorefresh.library;

/**
 * Scroll direction of a pull; PullToRefreshBase.Orientation's constants are its values.
 */
public interface w {
}
