/*
 * Holds the views of one praise row together with the PraiseBean it shows; the click listener
 * reads that bean back through getBean to decide what a tap does.
 */
package com.solnelix.lor.message;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;

class PraiseViewHolder {
    public SimpleDraweeView avatar;
    public TextView nameText;
    public TextView contentText;
    public ToggleButton followToggle;
    public ToggleButton praiseToggle;
    public SimpleDraweeView thumbnail;
    /**
     * Package-visible; PraiseActionCallback toggles it during loading.
     */
    View loadingView;
    public View divider;
    private PraiseBean bean;
    public int index;
    final PraiseOtherAdapter adapter;

    PraiseViewHolder(PraiseOtherAdapter adapter) {
        this.adapter = adapter;
    }

    public PraiseBean getBean() {
        return bean;
    }

    public void setBean(PraiseBean bean) {
        this.bean = bean;
    }
}
