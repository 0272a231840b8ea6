/*
 * A ListView placed inside a ScrollView that shares vertical drags with it. While a finger is
 * down, the parent is told not to intercept. When a drag pushes past the list's top or bottom
 * edge, the parent is allowed to take the gesture. While parentScrollView is null, every event
 * goes straight to ListView.
 */
package com.solnelix.lor.musician;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

public class InnerListView extends ListView {

	/**
	 * -1 leaves the height spec from the parent as it is; zero or more caps the measured height
	 * with AT_MOST.
	 */
	private int fixedHeight = -1;

	private int lastTouchY;

	ScrollView parentScrollView;

	public InnerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 获取列表当前的滚动偏移
	 */
	private int getScrollOffset() {
		// Assumes every row has the first visible row's height. With first visible position 3,
		// rows 100 px high and the first child's top at -40, the offset is 3*100+40 = 340.
		View c = getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = getFirstVisiblePosition();
		int top = -c.getTop();
		return firstVisiblePosition * c.getHeight() + top;
	}

	/**
	 * 设置父ScrollView是否可以拦截touch事件
	 */
	private void setParentTouchIntercept(boolean isIntercept) {
		// true lets the parent intercept (requestDisallow false); false blocks it.
		if (isIntercept) {
			parentScrollView.requestDisallowInterceptTouchEvent(false);
		} else {
			parentScrollView.requestDisallowInterceptTouchEvent(true);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (parentScrollView == null) {
			return super.onInterceptTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = (int) ev.getY();
				setParentTouchIntercept(false);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				setParentTouchIntercept(true);
				break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (fixedHeight > -1) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.AT_MOST);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		System.out.println(getChildAt(0));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (parentScrollView != null && ev.getAction() == MotionEvent.ACTION_MOVE) {
			int rowHeight = getChildAt(0) == null ? 0 : getChildAt(0).getMeasuredHeight();
			// Offset at which the last row is fully shown. For example, 10 rows of 100 px in a 400
			// px tall list give 1000 - 400 = 600.
			int maxScrollY = getAdapter().getCount() * rowHeight - getMeasuredHeight();
			int top = getScrollOffset();
			int y = (int) ev.getY();

			// A finger moving down scrolls the content toward the top. At offset 0 or less the
			// drag is handed to the parent, false is returned and lastTouchY stays unchanged; the
			// bottom case mirrors this against maxScrollY.
			if (lastTouchY < y) {
				if (top <= 0) {
					setParentTouchIntercept(true);
					return false;
				}
				setParentTouchIntercept(false);
			} else if (lastTouchY > y) {
				if (top >= maxScrollY) {
					setParentTouchIntercept(true);
					return false;
				}
				setParentTouchIntercept(false);
			}
			lastTouchY = y;

		}
		return super.onTouchEvent(ev);
	}
}
