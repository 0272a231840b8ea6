/*
 * Holds one list row's child views and the RecorderBean last bound to it. NativeWorkAdapter fills
 * the views once per inflated row and sets this holder as several views' tags.
 */
package com.solnelix.lor.user;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;

import com.solnelix.lor.bean.RecorderBean;

class WorkViewHolder {
    public SimpleDraweeView cover;
    public TextView title;
    public TextView subtitle;
    public ToggleButton playToggle;
    public View playButton;
    public TextView editButton;
    public TextView deleteButton;
    SeekBar progressBar;
    View divider;
    /**
     * Replaced on every bind, so a listener reading it after recycling gets the row's current
     * work.
     */
    private RecorderBean work;
    final NativeWorkAdapter adapter;

    WorkViewHolder(NativeWorkAdapter adapter) {
        this.adapter = adapter;
    }

    public RecorderBean getWork() {
        return work;
    }

    public void setWork(RecorderBean work) {
        this.work = work;
    }
}
