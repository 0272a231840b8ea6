/*
 * Holder pairing a TouchImageView with a zoom level, an X and Y translation and a scale type; the
 * constructor only copies the values in.
 */
package com.solnelix.lor.photoalbum;

import android.widget.ImageView;

class SavedState {
	final TouchImageView view;
	public float zoom;
	public float translateX;
	public float translateY;
	public ImageView.ScaleType scaleType;

	public SavedState(TouchImageView view, float zoom, float x, float y, ImageView.ScaleType scaleType) {
		this.view = view;
		this.zoom = zoom;
		this.translateX = x;
		this.translateY = y;
		this.scaleType = scaleType;
	}

}
