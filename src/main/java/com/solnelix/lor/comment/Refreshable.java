/*
 * Single-method refresh hook; CommentController stores one through setRefreshable.
 */
package com.solnelix.lor.comment;

/**
 * 更新View
 *
 */
public interface Refreshable {
    void refresh();
}
