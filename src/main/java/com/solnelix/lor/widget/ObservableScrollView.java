/*
 * A ScrollView that, after its own scroll handling, reports every scroll-position change to one
 * optional listener set through setScrollViewListener.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
	private ScrollViewListener scrollListener = null;

	/**
	 * Replaces any earlier listener; passing null stops the callbacks.
	 */
	public void setScrollViewListener(ScrollViewListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// l and t are the new horizontal and vertical offsets, oldl and oldt the previous ones.
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

}
