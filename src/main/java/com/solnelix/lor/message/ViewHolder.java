package com.solnelix.lor.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.widget.LinkClickTextView;

/**
 * Caches a row's child views and the bean it currently shows. There is one per inflated row,
 * stored as the row's tag.
 */
class ViewHolder {
    public TextView title;
    public SimpleDraweeView avatar;
    public SimpleDraweeView levelBadge;
    public TextView time;
    public LinkClickTextView contentText;
    public LinkClickTextView summaryText;
    public SimpleDraweeView vipBadge;
    public ImageView newMark;
    public View rootView;
    private CommentBean bean;
    View divider;
    final CommentAdapter adapter;

    ViewHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Null until the row is first bound.
     */
    public CommentBean getBean() {
        return this.bean;
    }

    public void setBean(CommentBean bean) {
        this.bean = bean;
    }
}
