/*
 * A LinearLayout whose drawing cache never exists. Build requests do nothing and both getters
 * return null, so callers must handle the missing bitmap.
 */
package com.solnelix.lor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NoDrawCacheLinear extends LinearLayout{

	public NoDrawCacheLinear(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public NoDrawCacheLinear(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void buildDrawingCache() {
	}
	@Override
	public void buildDrawingCache(boolean autoScale) {
	}
	
	@Override
	public Bitmap getDrawingCache() {
		// The autoScale variant below behaves the same way.
		return null;
	}
	@Override
	public Bitmap getDrawingCache(boolean autoScale) {
		return null;
	}

}
