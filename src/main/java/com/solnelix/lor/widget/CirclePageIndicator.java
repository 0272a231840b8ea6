/*
 * Draws one dot per adapter page, evenly spaced and centred, filling the dot for the page last
 * reported through onPageSelected. setViewPager registers this view as the pager's listener and
 * takes its current item; the page count is read from the adapter at each measure and draw rather
 * than stored. Dots change only on selection, not while a swipe is under way.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, the current page's dot filled. A looping pager (whose page
 * numbers run past its adapter's count) shows its page modulo the count.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dots have a 3dp radius, and each sits in a slot four radii wide.
        radius = 3 * context.getResources().getDisplayMetrics().density;
        emptyPaint.setColor(0x88FFFFFF);
        fillPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: five pages at density 2 give radius 6, a width of 120 plus padding and a height
        // of 13 plus padding.
        int width = (int) (pageCount() * 4 * radius + getPaddingLeft() + getPaddingRight());
        int height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float spacing = 4 * radius;
        // Centre of the first dot: a 200px view with five 24px slots puts it at 40 + 12 = 52, then
        // 76, 100, 124 and 148.
        float left = (getWidth() - count * spacing) / 2f + spacing / 2f;
        float cy = getHeight() / 2f;
        // The modulo keeps a looping pager's large positions in range: page 7 of 5 fills dot 2.
        int current = currentPage % count;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, radius, i == current ? fillPaint : emptyPaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
