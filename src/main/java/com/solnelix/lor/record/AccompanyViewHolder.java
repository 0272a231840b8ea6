/*
 * Holds the views of one accompaniment row and the AccompanyBean shown in it, so that click
 * listeners can reach both through the view tag.
 */
package com.solnelix.lor.record;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.bean.AccompanyBean;

class AccompanyViewHolder {
	final ActAccompanyActivity activity;
	TextView titleView;
	TextView artistView;
	Button actionButton;
	View container;
	ToggleButton playToggle;
	View playingView;
	SimpleDraweeView coverImage;
	AccompanyViewHolder(ActAccompanyActivity activity) {
		this.activity=activity;
	}

	/**
	 * Read by the click listeners to know which accompaniment a tap targets; it is null until
	 * setBean is called.
	 */
	private AccompanyBean bean;
	public AccompanyBean getBean() {
		return bean;
	}
	public void setBean(AccompanyBean bean) {
		this.bean = bean;
	}
}
