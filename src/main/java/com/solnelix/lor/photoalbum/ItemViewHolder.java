/*
 * Holds the image view, check mark view and current ImageItem of one grid cell, so a recycled cell
 * can be rebound and a click can find its item.
 */
package com.solnelix.lor.photoalbum;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

class ItemViewHolder {
	public SimpleDraweeView image;
	private ImageItem item;
	public View checkMark;
	final SelectImageActivity activity;

	ItemViewHolder(SelectImageActivity activity) {
		this.activity = activity;
	}

	public ImageItem getItem() {
		return item;
	}

	public void setItem(ImageItem item) {
		this.item = item;
	}

}
