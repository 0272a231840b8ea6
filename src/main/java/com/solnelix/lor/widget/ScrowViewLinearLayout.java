/*
 * A LinearLayout that wraps a ScrollView as its first child and, when that scroll view sits at its
 * top or bottom edge, drags its own content by half the finger distance, springing back on
 * release. Releasing more than 200 pixels below the touch-down point calls the refresh listener.
 */
package com.solnelix.lor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

public class ScrowViewLinearLayout extends LinearLayout implements
		View.OnTouchListener {

	private OnRefreshListener scrollListener;
	private ScrollView scrollView;
    private Scroller scroller;
	private float downY;
	/**
	 * 当前触摸的Y坐标
	 */
	private float moveY;
	private boolean firstLayout = true;

	private int maxPullDistance = 60;
	private boolean enabled = true;


	public ScrowViewLinearLayout(Context context, AttributeSet set) {
		super(context, set);
		setClickable(true);
		setLongClickable(true);
        scroller = new Scroller(context);
		
	}

    protected void smoothScrollVertical(int delX, int delY) {
        // Starting from the scroller's final Y rather than the current one chains each move onto
        // the last target; since callers pass target minus final Y, the scroll ends exactly at the
        // target.
        scroller.startScroll(0, scroller.getFinalY(), 0, delY);
        invalidate();
    }
	
	/**
	 * 设置监听器
	 */
	public void setScrollListener(OnRefreshListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * 滚动到指定位置
	 */
	protected void springBack(int x, int y) {
        int dx = x - scroller.getFinalX();
        smoothScrollVertical(
                0,
                y - scroller.getFinalY());
	}

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @SuppressLint("NewApi")
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Done once, at the first layout that changes bounds, when the children exist; child 0
		// must be a ScrollView.
		if (changed && firstLayout) {
			scrollView = ((ScrollView) getChildAt(0));
			scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
			scrollView.setOnTouchListener(this);
			firstLayout = false;
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			springBack(0, 0);
			// Measured from the down point: releasing 250 pixels below it refreshes, 150 does not.
			if (event.getY() - downY > 200) {
				if (scrollListener != null) {
					scrollListener.onRefresh();
				}

			}
			break;
		case MotionEvent.ACTION_MOVE:
			moveY = event.getY();
			int scrollY = v.getScrollY();
			int height = v.getHeight();

			int scrollViewMeasuredHeight = scrollView.getChildAt(0)
					.getMeasuredHeight();

			// Pulling down at the top: a 120-pixel drag scrolls this layout to -60, shifting the
			// content down by 60.
			if (moveY - downY > 0 && v.getScrollY() <= 0) {

				springBack(0, -(int) ((moveY - downY) / 2));
				System.out.println("topMargin="
						+ (int) ((moveY - downY) / 2));
			
			} else if (moveY - downY < 0
					&& scrollY + height == scrollViewMeasuredHeight) {
				// At the bottom, where scroll offset plus height equals the content height, an
				// upward drag shifts the content up by half the distance.
				springBack(0, -(int) ((moveY - downY) / 2));

			}

			break;

		case MotionEvent.ACTION_CANCEL:
			springBack(0, 0);
			break;

		default:
			break;
		}
		// Returning false leaves the event to the ScrollView's own scrolling.
		return false;
	}
}
