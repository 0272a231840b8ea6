// Stand-in for shizhefei ViewPagerIndicator's FixedIndicatorView: equal-width tabs in a row, a tap picks the page, the bar follows the pager.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FixedIndicatorView extends LinearLayout {

    private com.shizhefei.view.indicator.slidebar.ColorBar scrollBar;
    private com.shizhefei.view.indicator.transition.OnTransitionTextListener transitionListener;
    private int position;
    private float positionOffset;

    public FixedIndicatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setScrollBar(com.shizhefei.view.indicator.slidebar.ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(com.shizhefei.view.indicator.transition.OnTransitionTextListener transitionListener) {
        this.transitionListener = transitionListener;
        select(position);
    }

    /** One tab per page, each from the adapter's tab view; a tap moves the pager there. */
    void bind(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, final ViewPager viewPager, int selected) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View tab = adapter.getViewForTab(i, old, this);
            if (tab != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(tab, i, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
        }
        while (getChildCount() > count) {
            removeViewAt(count);
        }
        select(selected);
    }

    void select(int selected) {
        position = selected;
        positionOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == selected);
            if (transitionListener != null) {
                // Colour and size switch at once on selection; the library's text transition
                // blends them while the pager scrolls, and scroll() here does not.
                transitionListener.apply(tab, i == selected);
            }
        }
        invalidate();
    }

    void scroll(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || position >= getChildCount()) {
            return;
        }
        View tab = getChildAt(position);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (positionOffset > 0 && position + 1 < getChildCount()) {
            View next = getChildAt(position + 1);
            left += (next.getLeft() - left) * positionOffset;
            right += (next.getRight() - right) * positionOffset;
        }
        // The bar is always drawn on the bottom edge here, while the library's bar can also be
        // placed by gravity.
        scrollBar.draw(canvas, left, right, getHeight());
    }
}
