/*
 * Caches the views of one ranking row so an adapter can fill them without repeated lookups. It
 * also holds the HotSingerBean bound to that row and the HotSingerAdapter given at construction.
 */
package com.solnelix.lor.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.bean.HotSingerBean;

class RankViewHolder2 {

	RankViewHolder2(HotSingerAdapter adapter) {
		this.adapter = adapter;
	}

	final HotSingerAdapter adapter;
	public TextView rankView;
	public SimpleDraweeView avatarView;
	public ImageView levelIcon;
	public ImageView badgeIcon;
	public TextView nameView;
	public ToggleButton followToggle;
	public TextView countView;
	public TextView scoreView;
	public View itemView, dividerView;

	/**
	 * Bound row data, null until setBean is called.
	 */
	private HotSingerBean bean;

	public HotSingerBean getBean() {
		return bean;
	}

	public void setBean(HotSingerBean bean) {
		this.bean = bean;
	}

}
