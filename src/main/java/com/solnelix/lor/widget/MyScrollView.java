/*
 * A ScrollView that lets its content be pulled past the top or bottom edge. During a pull, a
 * header image (R.id.scrollview_header_image) stretches and a lower view
 * (R.id.scrollview_product_info_layout) shifts by half the finger distance. On release they snap
 * back to the positions captured in onLayout. dispatchTouchEvent does this before passing every
 * event on, so normal scrolling still runs. A release pulled further than 80 dp calls
 * onPullRefresh, and every scroll change is forwarded to the ScrollChangeListener. onFinishInflate
 * must find both views, because the pull code calls layout on them directly.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;

public class MyScrollView extends ScrollView {

    private View contentView;
    /**
     * Position of the first child from the last layout; release restores the content there.
     */
    private Rect contentRect = new Rect();
    private ScrollChangeListener scrollListener;

    // pull state
    private boolean atTop = false;
    /**
     * Set at ACTION_DOWN, or re-read on moves made while neither edge was reached. A set flag lets
     * moves in that direction count as a pull.
     */
    private boolean atBottom = false;
    /**
     * True once a move has shifted the views; ACTION_UP restores layouts only when it is set.
     */
    private boolean pulling = false;

    /**
     * Y where the current pull distance is measured from.
     */
    private float startY;
    /**
     * Half the finger distance from startY, in px; compared against 80 dp on release.
     */
    private int pullOffset;
    private ImageView topImage;
    private View bottomView;
    /**
     * Positions from the last onLayout: the base for the pull offset and the restore target on
     * release.
     */
    private Rect topImageRect = new Rect();
    private Rect bottomViewRect = new Rect();

    public void setScrollChangeListener(ScrollChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 判断是否滚动到顶部
     */
    private boolean isAtTop() {
        // Also true when the content bottom is above the visible bottom. For example, content 800,
        // view 600 and scroll 300 give 800 < 900.
        return (getScrollY() == 0 || contentView.getHeight() < getHeight()
                + getScrollY());
    }

    /**
     * 判断是否滚动到底部
     */
    private boolean isAtBottom() {
        // With content 1000 and view 600, this becomes true once scrollY reaches 400. Content
        // shorter than the view counts as at the bottom even at scroll 0.
        return (contentView.getHeight() <= getHeight() + getScrollY());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        LogUtil.logError("MyScrollView", "dispatchTouchEvent");

        // Without a first child, no pull handling happens.
        if (contentView == null) { return super.dispatchTouchEvent(ev); }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:

            LogUtil.logError("MyScrollView: dispatchTouchEvent", "ACTION_DOWN");

            atTop = isAtTop();
            atBottom = isAtBottom();
            startY = ev.getY();
            break;
        case MotionEvent.ACTION_UP:
            
            LogUtil.logError("MyScrollView: dispatchTouchEvent", "ACTION_UP");
            
            if (pulling) {
                // Starts a 300 ms translate on the content, with its current top and saved top as
                // Y deltas. The layout calls below put the views back on their saved rects right
                // away.
                TranslateAnimation tAnim = new TranslateAnimation(0, 0,
                        contentView.getTop(), contentRect.top);
                tAnim.setDuration(300);
                contentView.startAnimation(tAnim);

                // The refresh threshold is 80 dp converted to px. Without a scrollListener no
                // refresh is reported.
                if (scrollListener != null && pullOffset > AppUtils.dipToPx(getContext(), 80)) {
                    scrollListener.onPullRefresh();
                }

                contentView.layout(contentRect.left, contentRect.top,
                        contentRect.right, contentRect.bottom);
                topImage.layout(topImageRect.left, topImageRect.top,
                        topImageRect.right, topImageRect.bottom);
                bottomView.layout(bottomViewRect.left, bottomViewRect.top,
                        bottomViewRect.right, bottomViewRect.bottom);

                // Cleared so that the next gesture reads the edges again at ACTION_DOWN.
                atTop = false;
                atBottom = false;
                pulling = false;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            
            LogUtil.logError("MyScrollView: dispatchTouchEvent", "ACTION_MOVE");
            
            if (atTop || atBottom) {
                int moveY = (int) (ev.getY() - startY);
                // 上拉有效，或者下拉有效，或者上拉下拉均有效
                if ((atTop && moveY > 0) || (atBottom && moveY < 0)
                        || (atBottom && atTop)) {
                    // Halved, so a 200 px drag gives 100: the image bottom extends and the lower
                    // view moves down by 100. Dragging up at the bottom gives a negative offset,
                    // which shortens the image and lifts the view.
                    pullOffset = (int) (moveY * 0.5f);
                    topImage.layout(topImageRect.left, topImageRect.top,
                            topImageRect.right, topImageRect.bottom
                                    + pullOffset);
                    bottomView.layout(bottomViewRect.left, bottomViewRect.top
                            + pullOffset, bottomViewRect.right,
                            bottomViewRect.bottom + pullOffset);
                    pulling = true;
                }
            } else {
                // Not at an edge yet, so the start point follows the finger and the pull distance
                // begins where an edge is reached.
                startY = ev.getY();
                atTop = isAtTop();
                atBottom = isAtBottom();
            }
            break;
        }
        // Every event still reaches ScrollView, so regular scrolling continues during a pull.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is treated as the content.
            contentView = getChildAt(0);
        }

        // The cast requires the header view to be an ImageView.
        topImage = (ImageView) findViewById(R.id.scrollview_header_image);
        bottomView = findViewById(R.id.scrollview_product_info_layout);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            
            LogUtil.logError("MyScrollView: onInterceptTouchEvent", "ACTION_DOWN");
            
            break;
        case MotionEvent.ACTION_UP:
            
            LogUtil.logError("MyScrollView: onInterceptTouchEvent", "ACTION_UP");
            
            break;
        case MotionEvent.ACTION_MOVE:
            
            LogUtil.logError("MyScrollView: onInterceptTouchEvent", "ACTION_MOVE");
            
            break;
        }
        // Only logs; interception is decided by ScrollView.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The rects are overwritten on each layout pass of this view, so they follow the latest
        // positions ScrollView assigned.
        if (contentView != null) {
            contentRect.set(contentView.getLeft(), contentView.getTop(),
                    contentView.getRight(), contentView.getBottom());

            if (topImage != null) {
                topImageRect.set(topImage.getLeft(), topImage.getTop(),
                        topImage.getRight(), topImage.getBottom());
            }
            if (bottomView != null) {
                bottomViewRect.set(bottomView.getLeft(), bottomView.getTop(),
                        bottomView.getRight(), bottomView.getBottom());
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scroll changes are reported only when a scrollListener is present.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            
            LogUtil.logError("MyScrollView: onTouchEvent", "ACTION_DOWN");
            
            break;
        case MotionEvent.ACTION_UP:
            
            LogUtil.logError("MyScrollView: onTouchEvent", "ACTION_UP");
            
            break;
        case MotionEvent.ACTION_MOVE:
            
            LogUtil.logError("MyScrollView: onTouchEvent", "ACTION_MOVE");
            
            break;
        default:
            break;
        }
        // Only logs each action before ScrollView handles it.
        return super.onTouchEvent(event);
    }
}
