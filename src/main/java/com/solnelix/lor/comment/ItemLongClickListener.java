/*
 * Forwards a long press on a comment row to the adapter's CommentActionListener, ignoring it when
 * no listener is set.
 */
package com.solnelix.lor.comment;

import android.view.View;

import com.solnelix.lor.bean.CommentBean;

class ItemLongClickListener implements View.OnLongClickListener {
    final CommentAdapter adapter;
    final CommentBean comment;

    ItemLongClickListener(CommentAdapter adapter, CommentBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemLongClick(comment);
        }
        // Returning true consumes the long press, so no regular click follows it.
        return true;
    }
}
