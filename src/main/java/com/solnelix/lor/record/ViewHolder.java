/*
 * Holds the views of one AccompanyAdapter row and the AccompanyBean bound to it.
 * AccompanyItemClickListener reads it from the clicked view's tag. DownloadTokenCallback,
 * CollectResultCallback and ConfirmPlayClickListener keep it, so they can update the row's loading
 * view and toggles when an answer arrives.
 */
package com.solnelix.lor.record;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;

import com.solnelix.lor.bean.AccompanyBean;

class ViewHolder {
    final AccompanyAdapter adapter;

    ViewHolder(AccompanyAdapter adapter) {
        this.adapter = adapter;
    }

    ToggleButton playToggle;
    ToggleButton collectToggle;
    TextView titleView;
    TextView subtitleView;
    TextView authorView;
    TextView timeView;
    SimpleDraweeView cover;
    View progressView;
    Button actionButton;
    View loadingView;
    ImageView iconView;
    View moreView;

    public AccompanyBean getBean() {
        return bean;
    }

    public void setBean(AccompanyBean bean) {
        this.bean = bean;
    }

    /**
     * The bean is set through setBean. Click handlers and callbacks read it through getBean to
     * know which item the row shows.
     */
    private AccompanyBean bean;

}
