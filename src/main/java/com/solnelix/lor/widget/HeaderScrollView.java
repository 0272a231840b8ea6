/*
 * A ScrollView that declines to intercept downward drags while its header view sits less than 200
 * px from the top of the screen, leaving those moves to its children. It keeps the raw Y of the
 * previous event to tell which way the finger moves.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class HeaderScrollView extends ScrollView {

    /**
     * -1 means there is no previous event yet; the first event seen fills it in.
     */
    protected float lastRawY = -1;
    protected float lastY = 0.0f;

    protected int touchSlop;

    private View headerView;

    public HeaderScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Screen Y of the header's top edge. Callers must check that headerView is set before
     * calling this.
     */
    private int getHeaderTop() {
        int[] location = new int[2];
        headerView.getLocationOnScreen(location);
        return location[1];
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {

        if (lastRawY == -1) {
            lastRawY = ev.getRawY();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = (int) Math.abs(ev.getY() - lastY);
                // Positive means the finger moved down since the last event: raw Y 400 followed by
                // 412 gives 12. lastRawY is updated before the check, so every move is compared
                // only with the one before it.
                float dy = ev.getRawY() - lastRawY;
                lastRawY = ev.getRawY();
                // dragging down while the header is near the top of the screen: don't intercept
                if (dy > 0 && headerView != null && getHeaderTop() < 200) return false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
