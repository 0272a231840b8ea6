/*
 * A ListView that passes its touch stream back and forth between itself and a ViewPager added as a
 * footer row, and that stretches a header panel on pull-down to trigger a refresh.
 * dispatchTouchEvent sends each event either to the list or, in footer mode, to the head view and
 * then the pager, with coordinates shifted up by offset. onScroll and finishFooterPull switch
 * footerTouchMode and set pendingReset; on the next move, dispatchCancelEvents cancels the gesture
 * on the side being left and starts a new one on the other side. Fling speed is carried across the
 * hand-over through AbsListView's internal fling scroller, reached by reflection, and a Scroller
 * animates the header back to minHeight after release.
 */
package com.solnelix.lor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class XScrollView extends ListView implements AbsListView.OnScrollListener {
    private float lastY;
    protected View headView;
    private ViewPager footerView;
    private Context context;
    private Scroller headerScroller;
    int touchSlop;
    private OverScroller externalScroller;
    private int footerMargin;
    private int startY;
    boolean pullEnabled;
    protected PullRefreshListener pullListener;
    private RelativeLayout headerPanel;
    private int baseHeight;
    private int minHeight;
    private int maxHeight;
    private FooterScrollListener scrollListener;
    private FlingListener flingListener;
    private float currentY;
    private boolean isRefreshReady;
    boolean isPulling;
    /**
     * minHeight is divided by this to get the height needed to arm a refresh; at 0.78, a minHeight
     * of 220 px needs more than about 282 px.
     */
    private float pullRatio;
    private boolean headerEnabled = false;
    /**
     * Vertical shift in pixels (60 dp) between list and pager coordinates; it is also subtracted
     * from the footer row height.
     */
    protected int offset;
    /**
     * Y position where the latest hand-over began, or -1 when there is none; used to turn a short
     * release into a cancel.
     */
    private float tapStartY;
    private int minFlingVelocity;
    private boolean isFlinging;
    private android.support.v4.view.PagerAdapter footerState;
    /**
     * AbsListView's fling runnable and its OverScroller, read by reflection in init; both stay
     * null if the reflection throws.
     */
    private OverScroller internalScroller;
    private Object flingRunnable;
    /**
     * Set whenever footerTouchMode flips, and consumed by the next move in dispatchCancelEvents.
     */
    private boolean pendingReset;
    private float downY;
    private int startX;

    private float deltaY;
    /**
     * True while touches go to the head view and the footer pager instead of the list.
     */
    boolean footerTouchMode;

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    void attachFooter(int height) {
        if (height != 0) {
            // Example: at density 2 the offset is 120 px, so a height of 800 gives a pager row of
            // 800 + 4 - 120 = 684 px. A height of 0 adds nothing.
            int h = height + 4 - offset;
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, h);
            footerView.setLayoutParams(params);
            addFooterView(footerView);
            // footerMargin (2) is used as the pager's offscreen page limit.
            footerView.setOffscreenPageLimit(footerMargin);
            footerView.setAdapter(footerState);
            View empty = new View(context);
            empty.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, 0));
            empty.setVisibility(View.GONE);
            addFooterView(empty);
        }
    }

    @SuppressLint("NewApi")
	private void init(Context context) {
        this.context = context;
        headerScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        pullEnabled = true;
        isPulling = false;
        setOnScrollListener(this);
        setVerticalScrollBarEnabled(false);
        setDividerHeight(0);
        setDivider(new ColorDrawable(0X00000000));
        setSelector(new ColorDrawable(0X00000000));
        setCacheColorHint(Color.TRANSPARENT);
        pullRatio = 0.78F;
        baseHeight = AppUtils.dipToPx(this.context, 220);
        // maxHeight caps how far a pull can stretch the header panel.
        maxHeight = AppUtils.dipToPx(this.context, 320);
        footerMargin = 2;
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        footerView = new FooterView(this, this.context);
        footerView.setId(R.id.pager);
        offset = AppUtils.dipToPx(this.context,60);
        tapStartY = -1;
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // A zero-distance smoothScrollBy makes AbsListView create its fling runnable, which the
        // reflection below needs to find non-null.
        smoothScrollBy(0, 0);

        // Reach into AbsListView's fling runnable to read and drive its scroller
        try {
            // Reads the private mFlingRunnable field and then that runnable's mScroller; on any
            // exception the stack trace is printed and the fields keep their previous values.
            Field extField = AbsListView.class.getDeclaredField("mFlingRunnable");
            extField.setAccessible(true);
            flingRunnable = extField.get(this);

            Field intField = flingRunnable.getClass().getDeclaredField("mScroller");
            intField.setAccessible(true);
            internalScroller = (OverScroller) intField.get(flingRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchToFooter(MotionEvent ev) {
        // The head view gets the event first; only if it does not consume it is the event shifted
        // up by offset into pager coordinates and sent to the pager. This changes ev itself.
        if (!headView.dispatchTouchEvent(ev)) {
            ev.setLocation(ev.getX(), ev.getY() - offset);
            try {
                footerView.dispatchTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("NewApi")
	private void notifyFling() {
        if (flingListener != null) {
            try {
                // Reads the list's current fling speed and forwards it only when it exceeds the
                // platform's minimum fling velocity.
                int velocity = (int) internalScroller.getCurrVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    flingListener.onFling(velocity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean dispatchCancelEvents(MotionEvent ev) {
        boolean flag = false;
        // Example: after onScroll enters footer mode, the next move cancels the list's gesture and
        // sends the pager a DOWN at y - offset. After finishFooterPull leaves footer mode, the
        // list and the pager both get a cancel and the list gets a fresh DOWN. ev itself becomes
        // the cancel, and each copy is recycled after use.
        if (pendingReset) {
            pendingReset = false;
            tapStartY = ev.getY();
            if (footerTouchMode) {
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(ev);
                MotionEvent temp = MotionEvent.obtain(ev);
                temp.setLocation(ev.getX(), ev.getY() - offset);
                temp.setAction(MotionEvent.ACTION_DOWN);
                footerView.dispatchTouchEvent(temp);
                temp.recycle();
            } else {
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(ev);
                footerView.dispatchTouchEvent(ev);
                MotionEvent mn = MotionEvent.obtain(ev);
                mn.setAction(MotionEvent.ACTION_DOWN);
                super.dispatchTouchEvent(mn);
                mn.recycle();
            }
            // Returning true makes dispatchTouchEvent swallow this move, because it was used to
            // restart the gesture.
            flag = true;
        }
        return flag;
    }

    @SuppressLint("NewApi")
	private void startFling() {
        try {
            // Takes the pager's fling speed from the scroller given to setFlingScroller. Above the
            // minimum, it starts the list's own fling with the negated value through the
            // runnable's private start(int).
            int velocity = (int) externalScroller.getCurrVelocity();
            if (Math.abs(velocity) > minFlingVelocity) {
                Method method = flingRunnable.getClass().getDeclaredMethod("start", int.class);
                method.setAccessible(true);
                method.invoke(flingRunnable, -velocity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishFooterPull() {
        // Leaves footer mode only while in it and only if the last move was not upward (deltaY >=
        // 0); an upward move keeps the pager in control.
        if (footerTouchMode && !(deltaY < 0)) {
            footerTouchMode = false;
            pendingReset = true;
            if (scrollListener != null){
                scrollListener.onLeaveFooter();
            }
            if (isFlinging) {
                long now = System.currentTimeMillis();
                // A synthetic cancel at (0,0) ends the list's gesture before the carried-over
                // fling starts; footerTouchMode is already false, so the cancel goes to the list.
                MotionEvent ev = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                dispatchTouchEvent(ev);
                ev.recycle();
                startFling();
            }
        }
    }

    public void setFlingScroller(OverScroller overScroller, int state) {
        // Only SCROLL_STATE_FLING keeps the passed scroller for startFling; any other state just
        // clears isFlinging.
        if (state == SCROLL_STATE_FLING) {
            isFlinging = true;
            externalScroller = overScroller;
        } else {
            isFlinging = false;
        }
    }

    @Override
    public void computeScroll() {
        // On each frame while headerScroller runs, applies its current Y as the header panel
        // height and invalidates to get another frame.
        if (headerScroller.computeScrollOffset()) {
            AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerPanel
                    .getLayoutParams();
            lp.height = headerScroller.getCurrY();
            headerPanel.setLayoutParams(lp);
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = true;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            pendingReset = false;
            // A down while the first visible position is above 1 starts the gesture in footer
            // mode; pendingReset is cleared because a fresh gesture needs no hand-over.
            if (getFirstVisiblePosition() > 1 && pullEnabled) {
                footerTouchMode = true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float moveY = ev.getY();
            // deltaY is negative when the finger moves up; onScroll and finishFooterPull both read
            // its sign.
            deltaY = moveY - lastY;
            lastY = moveY;
            if (dispatchCancelEvents(ev))
                return handled;
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A release close to where the hand-over started is not a tap
            if (tapStartY != -1 && (Math.abs(ev.getY() - tapStartY) < touchSlop)) {
                // Example: a hand-over that began at y 500 and is released at y 505 with a touch
                // slop of 16 is reported as a cancel, so the row or page under the finger is not
                // clicked.
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
            // Cleared on every up, so the next gesture starts without a hand-over point.
            tapStartY = -1;
        }
        // In footer mode the list never sees the event, and the method reports it as handled.
        if (footerTouchMode){
            dispatchToFooter(ev);
        } else{
            handled = super.dispatchTouchEvent(ev);
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point serves both the horizontal test here and the header-drag tests
                // in onTouchEvent; downY is the running Y that onTouchEvent moves forward on each
                // move.
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // mostly horizontal moves are not intercepted
                if ((int) Math.abs(ev.getX() - startX) > (int) Math.abs(ev.getY() - startY))
                    return false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Enters footer mode when the first visible position is above 1 during an upward finger
        // move; if a fling is running, its speed is passed to the fling listener.
        if (firstVisibleItem > 1 && pullEnabled && !footerTouchMode && deltaY < 0) {
            footerTouchMode = true;
            if (scrollListener != null)
                scrollListener.onEnterFooter();
            pendingReset = true;
            if (isFlinging) {
                notifyFling();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // isFlinging also decides whether finishFooterPull and onScroll carry a fling across the
        // hand-over.
        if (scrollState == SCROLL_STATE_FLING) {
            isFlinging = true;
        } else {
            isFlinging = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // A release after the header was pulled past the threshold fires onRefresh; the
                // header is then animated back to minHeight if it is taller.
                if (isRefreshReady) {
                    if (pullListener != null) {
                        pullListener.onRefresh();
                    }
                }
                if (headerPanel != null && headerEnabled) {
                    isRefreshReady = false;
                    AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerPanel
                            .getLayoutParams();
                    if (lp.height > minHeight) {
                        headerScroller.startScroll(0, lp.height, 0,
                                minHeight - lp.height);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Indicates whether components should be refreshed.
                // If the view is extended, set the variable to true
                // and refresh after the stroke is lifted
                isRefreshReady = false;
                currentY = ev.getY();
                // This local offset hides the field: it is the Y change since the last move,
                // positive when the finger goes up.
                int offset = (int) (downY - currentY);
                downY = currentY;
                int absX = (int) Math.abs(ev.getX() - startX);
                int absY = (int) Math.abs(currentY - startY);
                // The header stretches only past the touch slop, with the list at its top, on a
                // mostly vertical move, with the header enabled and a header panel present.
                if (absY > touchSlop
                        && getFirstVisiblePosition() <= 0
                        && absX <= absY
                        && headerEnabled
                        && headerPanel != null) {
                    AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerPanel
                            .getLayoutParams();
                    if (lp.height > (minHeight / pullRatio)) {
                        isRefreshReady = true;
                    }
                    // Pulling down (offset < 0) always stretches the header; pushing up shrinks it
                    // only while it is above minHeight. Example: at height 300, moving the finger
                    // down 10 px gives 310, which is then clamped to [minHeight, maxHeight].
                    if (offset < 0 || lp.height > minHeight) {
                        lp.height -= offset;
                        if (lp.height > maxHeight) {
                            lp.height = maxHeight;
                        } else if (lp.height < minHeight) {
                            lp.height = minHeight;
                        }

                        headerPanel.setLayoutParams(lp);
                    }
                }
                break;
            default:
                break;
        }

        // Every event is still passed on to ListView's own handling afterwards.
        return super.onTouchEvent(ev);
    }
}
