/*
 * Caches one row's views for MessageListAdapter, created once per inflated row and kept as that
 * row's tag.
 */
package com.solnelix.lor.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class NotifyViewHolder {
    public TextView contentText;
    public TextView timeText;
    public ImageView iconView;
    public View divider;
    public TextView countText;
    final MessageListAdapter adapter;

    NotifyViewHolder(MessageListAdapter adapter) {
        this.adapter = adapter;
    }
}
