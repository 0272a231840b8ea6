/*
 * Base layout for pull-to-zoom screens: subclasses supply the content view, decide when a pull may
 * start, and apply the zoom offset and release behaviour. init measures the screen, builds the
 * content view, inflates optional zoom and header views from styled attributes, and adds the
 * content view to fill the layout. onInterceptTouchEvent claims a downward vertical drag beyond
 * the touch slop once the subclass is ready. onTouchEvent then turns each move into a halved
 * offset for the subclass and listener, and calls the release hooks on up or cancel. The down,
 * last and dragging fields are state shared by the two touch methods.
 */
package com.solnelix.lor.widget.PullZoomView;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;

public abstract class PullToZoomBase extends LinearLayout
        implements AttributeHandler {

    protected View contentView;

    protected View headerView;

    protected View zoomView;

    /**
     * Display size in pixels, set in init. It stays 0 in the layout editor, because init returns
     * before measuring.
     */
    protected int screenHeight;

    protected int screenWidth;

    private float downX;

    private float downY;

    private float lastX;

    private float lastY;

    /**
     * While this is false, both touch methods return false straight away.
     */
    private boolean pullEnabled = true;

    private PullZoomListener pullListener;

    private int touchSlop;

    private boolean zoomEnabled = true;
    /**
     * Set by each handled drag move and cleared after release, so the release hooks run only if a
     * move got through.
     */
    private boolean zooming = false;

    /**
     * While this is true, both touch methods refuse the event.
     */
    private boolean locked = false;

    /**
     * Called once from init, before styled attributes are read. The returned view is added to fill
     * the layout.
     */
    protected abstract View createContentView(Context context,
                                              AttributeSet attrs);

    public View getZoomView() {
        return zoomView;
    }

    /**
     * Checked on down and on every move; a pull can begin only while it returns true.
     */
    protected abstract boolean isReadyForPullStart2();

    protected abstract void onPullRelease();

    /**
     * Receives the offset from updateZoomOffset: zero or negative, half the distance dragged below
     * the down point.
     */
    protected abstract void onZoomOffsetChanged(int newScrollValue);

    private void updateZoomOffset() {
        // Example: down at y 100 and finger now at 300 gives min(-200, 0) = -200, halved to -100.
        // Moving above the down point gives 0.
        int i = Math.round(Math.min(this.downY - this.lastY, 0.0F) / 2.0F);
        LogUtil.logError("PullToZoomBase", "newScrollValue : " + i);
        onZoomOffsetChanged(i);
        if (this.pullListener != null)
            this.pullListener.onZoomScroll(i);
    }

    public PullToZoomBase(Context context) {
        this(context, null);

    }

    public PullToZoomBase(Context context,
                          AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        // Wee need to know when a Touch event has been detected as a scroll
        // ,so wee can stop
        // the Event for Children
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        // In the layout editor init stops here, so no content view is built or added. Outside it,
        // the cast below needs the context to be an Activity.
        if (isInEditMode())
            return;
        ((Activity) getContext()).getWindowManager().getDefaultDisplay()
                .getMetrics(localDisplayMetrics);
        screenHeight = localDisplayMetrics.heightPixels;
        screenWidth = localDisplayMetrics.widthPixels;

        // Content View
        contentView = createContentView(context, attrs);

        if (attrs != null) {
            // Styled Attributes
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.PullToZoomView);

            LayoutInflater localInflater = LayoutInflater.from(getContext());
            // Zoom View
            int zoomViewResId = a.getResourceId(2, 0);
            // getResourceId returns the default 0 when the attribute is unset, so nothing is
            // inflated.
            if (zoomViewResId > 0) {
                zoomView = localInflater.inflate(zoomViewResId, null, false);
            }
            // Header View
            int headerViewResId = a.getResourceId(0, 0);
            if (headerViewResId > 0) {
                headerView = localInflater.inflate(headerViewResId, null, false);
            }
            // Is Parallax Enabled
            this.zoomEnabled = a.getBoolean(3, true);

            // Subclasses read their own attributes here, before the array is recycled.
            parseAttributes(a);

            a.recycle();
        }
        // Add Children
        addView(contentView, -1, -1);

    }

    public void setPullZoomListener(PullZoomListener listener) {
        this.pullListener = listener;

    }

    public View getHeaderView() {
        return this.headerView;
    }

    public boolean isPullEnabled() {
        return this.pullEnabled;
    }

    public boolean isZooming() {
        return this.zooming;
    }

    public boolean isZoomEnabled() {
        return this.zoomEnabled;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        if ((!isPullEnabled()) || (isLocked())) {
            return false;
        }

        int i = event.getAction();
        // 3 and 1 are MotionEvent ACTION_CANCEL and ACTION_UP: a finished gesture ends any drag
        // and is never intercepted.
        if ((i == 3) || (i == 1)) {
            this.beingDragged = false;
            return false;
        }

        // Already dragging: keep intercepting
        if ((i != 0) && (this.beingDragged)) {
            return true;
        }

        switch (i) {
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded only while a pull may start.
                if (isReadyForPullStart2()) {
                    float y = event.getY();
                    float x = event.getX();
                    this.lastY = y;
                    this.downY = y;
                    this.lastX = x;
                    this.downX = x;
                    this.beingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPullStart2()) {
                    float y = event.getY();
                    float x = event.getX();
                    float diffY = y - this.lastY;
                    float diffX = x - this.lastX;
                    float absDiffY = Math.abs(diffY);
                    // lastY moves only once a drag starts, so until then the distance is measured
                    // from the down point. Example: with a slop of 8, dy 20 and dx 5 start a drag,
                    // while dy -20 (upward) or dx 25 do not.
                    if ((absDiffY > this.touchSlop) && (absDiffY > Math.abs(diffX)) && (diffY >= 1.0F) && (isReadyForPullStart2())) {
                        this.lastY = y;
                        this.lastX = x;
                        this.beingDragged = true;
                    }
                }
                break;
            default:
                break;
        }

        // Returning true sends the rest of the gesture to onTouchEvent.
        return this.beingDragged;
    }

    private boolean beingDragged = false;

    public boolean onTouchEvent(MotionEvent event) {
        if ((!isPullEnabled()) || (isLocked())) {
            return false;
        }
        // A down that touches a screen edge is refused.
        if ((event.getAction() == MotionEvent.ACTION_DOWN)
                && (event.getEdgeFlags() != 0)) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                LogUtil.logError("PullToZoomBase",
                        "MotionEvent.ACTION_MOVE : mIsBeingDragged "
                                + this.beingDragged);
                // Only onInterceptTouchEvent sets the drag flag, so moves do nothing until it has
                // claimed the gesture.
                if (!this.beingDragged)
                    break;

                // The position is stored before updateZoomOffset, so the offset uses this move's
                // y.
                this.lastY = event.getY();
                this.lastX = event.getX();
                updateZoomOffset();
                this.zooming = true;
                return true;
            case MotionEvent.ACTION_DOWN:
                LogUtil.logError("PullToZoomBase",
                        "MotionEvent.ACTION_DOWN : isReadyForPullStart() "
                                + isReadyForPullStart2());

                if (isReadyForPullStart2()) {
                    float y = event.getY();
                    float x = event.getX();
                    this.lastY = y;
                    this.downY = y;
                    this.lastX = x;
                    this.downX = x;
                    // Consuming the down while ready keeps the later events of this gesture coming
                    // here.
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (!this.beingDragged)
                    break;
                this.beingDragged = false;
                // An up after a drag with no handled move only clears the flag, because the
                // release hooks need zooming.
                if (!isZooming())
                    return true;
                // The subclass releases first, then the listener is told, then zooming is cleared.
                onPullRelease();
                if (this.pullListener != null) {
                    this.pullListener.onReleaseZoom();
                }
                this.zooming = false;
                return true;
            default:
                break;
        }
        return false;
    }
}
