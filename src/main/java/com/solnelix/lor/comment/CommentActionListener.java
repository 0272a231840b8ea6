/*
 * Callback contract through which comment rows report taps and long presses.
 */
package com.solnelix.lor.comment;

import com.solnelix.lor.bean.CommentBean;

public interface CommentActionListener {

    void onItemClick(CommentBean comment);

    void onItemLongClick(CommentBean comment);
}
