package com.solnelix.lor.bannar;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * A ViewPager that advances every interval ms while started and pauses while a finger is down. The
 * superclass gets a BannerLoopAdapter with a count of Integer.MAX_VALUE, while getAdapter() returns the
 * adapter the caller passed in.
 */
public class AutoScrollViewPager extends ViewPager
{

    /**
     * Milliseconds between automatic steps. The default is 1500.
     */
    long interval;

    // 0 scrolls to the previous page, 1 to the next one
    private int direction;

    private boolean cycle;

    private boolean autoScroll;

    // 1: jump to the other end at a border, 2: let the parent take the touch at a border
    private int touchState;

    private boolean smoothScroll;

    /**
     * Multiplies the duration of the automatic step only. AutoScrollHandler restores
     * secondScrollFactor right after, so every other scroll uses that one.
     */
    double firstScrollFactor;

    double secondScrollFactor;

    private boolean running;

    /**
     * Set when a touch stopped a running auto-scroll, so that the following ACTION_UP restarts it.
     */
    private boolean pausedByTouch;

    private float downX;

    private float currentX;

    FactorScroller scroller;

    private PagerAdapter adapter;

    private Handler scrollHandler;

    public AutoScrollViewPager(Context context)
    {
        super(context);
        interval = 1500;
        direction = 1;
        cycle = true;
        autoScroll = true;
        touchState = 0;
        smoothScroll = true;
        firstScrollFactor = 1;
        secondScrollFactor = 1;
        running = false;
        pausedByTouch = false;
        currentX = 0f;
        downX = 0f;
        scroller = null;
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        interval = 1500;
        direction = 1;
        cycle = true;
        autoScroll = true;
        touchState = 0;
        smoothScroll = true;
        firstScrollFactor = 1;
        secondScrollFactor = 1;
        running = false;
        pausedByTouch = false;
        currentX = 0f;
        downX = 0f;
        scroller = null;
        init();
    }

    /**
     * Removing the pending message 0 first keeps at most one tick queued, so repeated start()
     * calls do not speed up scrolling.
     */
    void scheduleNext(long delay)
    {
        scrollHandler.removeMessages(0);
        scrollHandler.sendEmptyMessageDelayed(0, delay);
    }

    private void init()
    {
        scrollHandler = new AutoScrollHandler(this);
        replaceScroller();
    }

    /**
     * Puts a FactorScroller into ViewPager's private field "mScroller" through reflection. It reuses the
     * Interpolator read from the static field "sInterpolator", so only the duration changes.
     */
    private void replaceScroller()
    {
        try
        {
            Field scrollerField = ViewPager.class
                    .getDeclaredField("mScroller"); //$NON-NLS-1$
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class
                    .getDeclaredField("sInterpolator"); //$NON-NLS-1$
            interpolatorField.setAccessible(true);

            scroller = new FactorScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e)
        {
            // If any lookup fails, the exception is only printed and scroller keeps the null set
            // in the constructor.
            e.printStackTrace();
        }
    }

    public void setInterval(long interval)
    {
        this.interval = interval;
    }

    /**
     * Keeps the caller's adapter for getAdapter(), while the superclass gets the looping wrapper. The
     * argument must be a BannerPagerAdapter or the cast throws.
     */
    @Override
    public void setAdapter(PagerAdapter adapter)
    {
        this.adapter = adapter;
        super.setAdapter(new BannerLoopAdapter((BannerPagerAdapter) adapter));
    }

    @Override
    public PagerAdapter getAdapter()
    {
        return this.adapter;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        int action = MotionEventCompat.getActionMasked(ev);

        if (autoScroll)
        {
            // A down stops the timer only while running. The up restarts it only if a down did the
            // stopping.
            if (action == MotionEvent.ACTION_DOWN && running)
            {
                pausedByTouch = true;
                stop();
            } else if (ev.getAction() == MotionEvent.ACTION_UP
                    && pausedByTouch)
            {
                start();
            }
        }

        // With touchState 0 the border handling is skipped and the parent is always kept from
        // intercepting.
        if (touchState == 2 || touchState == 1)
        {
            currentX = ev.getX();
            if (ev.getAction() == MotionEvent.ACTION_DOWN)
            {
                downX = currentX;
            }

            PagerAdapter adapter = getAdapter();
            int currentItem = getCurrentItem();
            int totalCount;

            if (adapter == null)
            {
                totalCount = 0;
            } else
            {
                totalCount = adapter.getCount();
            }

            // A border is the first item with a rightward or still drag (downX <= currentX), or
            // the last item with a leftward or still drag. totalCount is the real count from getCount(),
            // not the wrapper's.
            if (!((currentItem == 0 && downX <= currentX)
                    || (currentItem == totalCount - 1 && downX >= currentX)))
            {
                getParent().requestDisallowInterceptTouchEvent(true);

                return super.dispatchTouchEvent(ev);
            }

            if (touchState == 2)
            {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else
            {
                if (totalCount > 1)
                {
                    // Passes the mirrored index. With 5 items, 5 - 0 - 1 = 4 from the first and 5
                    // - 4 - 1 = 0 from the last. A single page never moves.
                    setCurrentItem(totalCount - currentItem - 1, smoothScroll);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            return super.dispatchTouchEvent(ev);
        }

        getParent().requestDisallowInterceptTouchEvent(true);

        return super.dispatchTouchEvent(ev);
    }

    public void start()
    {
        running = true;
        scheduleNext(interval);
    }

    public void stop()
    {
        running = false;
        scrollHandler.removeMessages(0);
    }

    /**
     * Does nothing with no adapter or with one page. total is the caller's adapter count, not
     * Integer.MAX_VALUE.
     */
    public void scrollToNext()
    {
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        if (adapter == null)
        {
            return;
        }

        int total = adapter.getCount();
        if (total <= 1)
        {
            return;
        }

        int nextItem = direction == 0 ? currentItem - 1
                : currentItem + 1;

        // Going back past 0 wraps to total - 1 only when cycle is set. Forward steps pass nextItem
        // unchecked and always with true.
        if (nextItem < 0)
        {
            if (cycle)
            {
                setCurrentItem(total - 1, smoothScroll);
            }
        } else
        {
            setCurrentItem(nextItem, true);
        }
    }

}
