package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Frame that puts a loading layout above (and below) its refreshable view and shows it when the
 * view is pulled past its start (or end). The negative paddings keep both loading layouts out of
 * sight until the frame scrolls.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Long names of q's constants, as some callers spell them. */
    public static final class Mode {
        public static final q DISABLED = q.DISABLED;
        public static final q PULL_FROM_START = q.PULL_FROM_START;
        public static final q BOTH = q.BOTH;

        private Mode() {
        }
    }

    public enum Orientation implements w {
        VERTICAL
    }

    /** Long-named t. */
    public interface OnRefreshListener extends t {
        void onRefresh(PullToRefreshBase refreshView);

        @Override
        default void a(PullToRefreshBase refreshView) {
            onRefresh(refreshView);
        }
    }

    /** Long-named u: a() is the pull down, b() the pull up. */
    public interface OnRefreshListener2 extends u {
        void onPullDownToRefresh(PullToRefreshBase refreshView);

        void onPullUpToRefresh(PullToRefreshBase refreshView);

        @Override
        default void a(PullToRefreshBase refreshView) {
            onPullDownToRefresh(refreshView);
        }

        @Override
        default void b(PullToRefreshBase refreshView) {
            onPullUpToRefresh(refreshView);
        }
    }

    /** Long-named r. */
    public interface OnLastItemVisibleListener extends r {
        void onLastItemVisible();

        @Override
        default void a() {
            onLastItemVisible();
        }
    }

    /** Read by x for each smooth-scroll step. */
    final Interpolator q_2 = new DecelerateInterpolator();

    private final T refreshableView;
    private final g header, footer;
    private final int touchSlop;
    private q mode, currentMode;
    private y state = y.RESET;
    private t onRefresh;
    private u onRefresh2;
    private boolean dragging, scrollingWhileRefreshing;
    private float lastX, lastY, initialY;
    private x scroller;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        // The view was built from this frame's attributes; an equal id would clash on state restore.
        if (refreshableView.getId() == getId()) refreshableView.setId(View.NO_ID);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        header = p.a().a(context, q.PULL_FROM_START, getPullToRefreshScrollDirection(), null);
        footer = p.a().a(context, q.PULL_FROM_END, getPullToRefreshScrollDirection(), null);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, header.d));
        super.addView(frame, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, footer.d));
        a(q.a());
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /** Children from a layout file go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    /** getRefreshableView */
    public final T i() {
        return refreshableView;
    }

    public final T j() {
        return refreshableView;
    }

    /** setMode */
    public final void a(q mode) {
        if (mode == this.mode) return;
        this.mode = mode;
        header.setVisibility(mode.c() ? VISIBLE : GONE);
        footer.setVisibility(mode.d() ? VISIBLE : GONE);
        setPadding(0, mode.c() ? -header.d : 0, 0, mode.d() ? -footer.d : 0);
        currentMode = mode != q.BOTH ? mode : q.PULL_FROM_START;
        scrollTo(0, 0);
    }

    public final void setMode(q mode) {
        a(mode);
    }

    /** setOnRefreshListener: called for a pull from either end. */
    public final void a(t listener) {
        onRefresh = listener;
    }

    public final void setOnRefreshListener(t listener) {
        a(listener);
    }

    /** A listener told which end was pulled; used when no t is set. */
    public final void setOnRefreshListener(u listener) {
        onRefresh2 = listener;
    }

    /** getLoadingLayoutProxy: sets the labels and image of the start and/or end layout. */
    public final ILoadingLayout a(boolean includeStart, boolean includeEnd) {
        final g[] layouts = includeStart && includeEnd ? new g[] {header, footer}
                : includeStart ? new g[] {header} : includeEnd ? new g[] {footer} : new g[0];
        return new ILoadingLayout() {
            public void a(CharSequence label) {
                for (g l : layouts) l.a(label);
            }

            public void b(CharSequence label) {
                for (g l : layouts) l.b(label);
            }

            public void c(CharSequence label) {
                for (g l : layouts) l.c(label);
            }

            public void b(android.graphics.drawable.Drawable drawable) {
                for (g l : layouts) l.b(drawable);
            }
        };
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return a(includeStart, includeEnd);
    }

    /** setScrollingWhileRefreshingEnabled */
    public final void b(boolean enabled) {
        scrollingWhileRefreshing = enabled;
    }

    /** isRefreshing */
    public final boolean n() {
        return state == y.REFRESHING || state == y.MANUAL_REFRESHING;
    }

    /** onRefreshComplete: hides the loading layout. */
    public final void o() {
        if (n()) c(y.RESET);
    }

    /** setRefreshing: shows the start layout and calls the listener as a pull from the start would. */
    public final void p() {
        if (n()) return;
        if (mode.c()) currentMode = q.PULL_FROM_START;
        c(y.MANUAL_REFRESHING);
    }

    /** True when the last (or current) refresh came from the start. */
    public final boolean A() {
        return currentMode == q.PULL_FROM_START;
    }

    /** setHeaderScroll, kept within the frame's height over the friction. */
    final void a(int value) {
        int max = Math.round(getHeight() / c(false));
        if (max > 0) value = Math.max(-max, Math.min(max, value));
        scrollTo(0, value);
    }

    /** How many pixels of finger travel move the frame by one; the end may differ. */
    float c(boolean fromEnd) {
        return 2f;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.b()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragging = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && dragging) return true;
        if (action == MotionEvent.ACTION_DOWN) {
            if (d()) {
                lastX = event.getX();
                lastY = initialY = event.getY();
                dragging = false;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!scrollingWhileRefreshing && n()) return true;
            float dy = event.getY() - lastY;
            if (d() && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - lastX)) {
                if (mode.c() && dy >= 1f && isReadyForPullStart()) {
                    lastY = event.getY();
                    dragging = true;
                    if (mode == q.BOTH) currentMode = q.PULL_FROM_START;
                } else if (mode.d() && dy <= -1f && isReadyForPullEnd()) {
                    lastY = event.getY();
                    dragging = true;
                    if (mode == q.BOTH) currentMode = q.PULL_FROM_END;
                }
            }
        }
        return dragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mode.b()) return false;
        if (!scrollingWhileRefreshing && n()) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (d()) {
                    lastY = initialY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    lastY = event.getY();
                    e();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == y.RELEASE_TO_REFRESH && (onRefresh != null || onRefresh2 != null)) {
                        c(y.REFRESHING);
                    } else if (n()) {
                        f(0);
                    } else {
                        c(y.RESET);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /** Whether the mode and the view's position allow a pull to start here. */
    private boolean d() {
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullStart() || isReadyForPullEnd();
            default:
                return false;
        }
    }

    /** Moves the frame with the finger and updates the loading layout; the threshold is its height. */
    private void e() {
        boolean fromEnd = currentMode == q.PULL_FROM_END;
        float f = c(fromEnd);
        int value = fromEnd ? Math.round(Math.max(initialY - lastY, 0) / f)
                : Math.round(Math.min(initialY - lastY, 0) / f);
        a(value);
        g layout = fromEnd ? footer : header;
        if (value != 0 && !n()) {
            layout.a(Math.abs(value) / (float) layout.d);
            y next = layout.d >= Math.abs(value) ? y.PULL_TO_REFRESH : y.RELEASE_TO_REFRESH;
            if (state != next) c(next);
        }
    }

    private void c(y newState) {
        state = newState;
        g layout = currentMode == q.PULL_FROM_END ? footer : header;
        switch (newState) {
            case RESET:
                dragging = false;
                header.h();
                footer.h();
                f(0);
                break;
            case PULL_TO_REFRESH:
                layout.d();
                break;
            case RELEASE_TO_REFRESH:
                layout.e();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                layout.f();
                f(layout == footer ? layout.d : -layout.d);
                if (onRefresh != null) {
                    onRefresh.a(this);
                } else if (onRefresh2 != null) {
                    if (layout == footer) onRefresh2.b(this);
                    else onRefresh2.a(this);
                }
                break;
            default:
                break;
        }
    }

    /** Smooth scroll of the frame to value. */
    private void f(int value) {
        if (scroller != null) scroller.a();
        if (getScrollY() != value) {
            scroller = new x(this, getScrollY(), value, 200, null);
            post(scroller);
        }
    }
}
