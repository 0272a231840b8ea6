/*
 * GridView meant to sit inside a scrolling parent. It measures tall enough for all its rows and
 * consumes move gestures instead of scrolling itself.
 */
package com.solnelix.lor.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class RecommendGridView extends GridView {
	public RecommendGridView(Context context) {
		super(context);
	}

	public RecommendGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecommendGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Moves are reported as handled without reaching super, so the grid never scrolls or
		// passes drags to its children.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits MeasureSpec's 30-bit size field;
		// with AT_MOST, the grid takes the height of all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

}
