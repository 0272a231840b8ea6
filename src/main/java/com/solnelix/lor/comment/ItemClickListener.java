/*
 * Forwards a tap on a comment row to the adapter's CommentActionListener, which in
 * CommentController opens the reply, like and delete action sheet. With no listener set, the tap
 * is ignored.
 */
package com.solnelix.lor.comment;

import android.view.View;

import com.solnelix.lor.bean.CommentBean;

class ItemClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentBean comment;

    ItemClickListener(CommentAdapter adapter, CommentBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(comment);
        }
    }
}
