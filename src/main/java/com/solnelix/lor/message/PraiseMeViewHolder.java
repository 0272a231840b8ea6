/*
 * Holds the views of one PraiseMeAdapter row together with the PraiseBean bound to it. Click
 * listeners such as AvatarClickListener read the row's data from the holder stored as a view tag.
 */
package com.solnelix.lor.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class PraiseMeViewHolder {
    public SimpleDraweeView avatar;
    public SimpleDraweeView vipIcon;
    public SimpleDraweeView authIcon;
    public TextView nameText;
    public TextView timeText;
    public TextView contentText;
    public ImageView unreadDot;
    public View divider;
    private PraiseBean praiseBean;
    final PraiseMeAdapter adapter;

    PraiseMeViewHolder(PraiseMeAdapter adapter) {
        this.adapter = adapter;
    }

    public PraiseBean getPraiseBean() {
        return praiseBean;
    }

    /**
     * Listeners read whichever bean was last set here, so it has to be set each time the row is
     * bound.
     */
    public void setPraiseBean(PraiseBean bean) {
        this.praiseBean = bean;
    }
}
