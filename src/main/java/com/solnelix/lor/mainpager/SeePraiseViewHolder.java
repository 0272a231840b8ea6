/*
 * Caches one row's views and the HotSingerBean last bound to it. The adapter fills it when
 * inflating a row and stores it in view tags, so the click listener can recover both.
 */
package com.solnelix.lor.mainpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.bean.HotSingerBean;

class SeePraiseViewHolder {
	public SimpleDraweeView avatar;
	public TextView titleView;
	public TextView authorView;
	public TextView fansView;
	public ToggleButton praiseToggle;
	public View followButton;
	public ImageView badge;
	ImageView icon;
	final SeePraiseAdapter adapter;

	SeePraiseViewHolder(SeePraiseAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Replaced on every bind, so it matches the row's current position.
	 */
	private HotSingerBean work;

	public HotSingerBean getWork() {
		return work;
	}

	public void setWork(HotSingerBean work) {
		this.work = work;
	}
}
