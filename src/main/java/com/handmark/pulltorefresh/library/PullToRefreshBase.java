package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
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

    public enum Mode {
        /**
         * These ints match XML attribute values that mapIntToValue maps back, so changing one
         * changes what existing layouts select.
         */
        DISABLED(0x0), PULL_FROM_START(0x1), PULL_FROM_END(0x2), BOTH(0x3), MANUAL_REFRESH_ONLY(0x4);
        /**
         * PULL_DOWN_TO_REFRESH and PULL_UP_TO_REFRESH are aliases of PULL_FROM_START and
         * PULL_FROM_END, not extra constants, so values() still has five entries.
         */
        public static Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
        public static Mode PULL_UP_TO_REFRESH = PULL_FROM_END;

        private int intValue;

        private Mode(int modeInt) {
            this.intValue = modeInt;
        }

        /**
         * @return the default mode, PULL_FROM_START
         */
        static Mode getDefault() {
            return PULL_FROM_START;
        }

        /**
         * Maps an int to a specific mode. This is needed when Modes are sent via
         * XML attributes
         *
         * @param modeInt - int to map a Mode to
         * @return Mode that modeInt maps to, or PULL_FROM_START by default.
         */
        static Mode mapIntToValue(final int modeInt) {
            // An unmatched int such as 5 yields PULL_FROM_START, not DISABLED.
            for (Mode value : Mode.values()) {
                if (modeInt == value.getIntValue()) {
                    return value;
                }
            }

            // If not, return default
            return getDefault();
        }


        /**
         * @return true if the mode permits Pull-to-Refresh
         */
        boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        /**
         * @return true if the mode permits Pull-From-Start
         */
        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        /**
         * @return true if the mode permits Pull-From-End
         */
        public boolean showFooterLoadingLayout() {
            // MANUAL_REFRESH_ONLY counts as pull-from-end here, although permitsPullToRefresh() reports that it cannot be
            // pulled.
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }

        int getIntValue() {
            return this.intValue;
        }
    }

    public enum Orientation {
        VERTICAL
    }

    /**
     * Values are not contiguous (8, 9, 0x10 = 16); mapIntToValue returns RESET for any other int.
     */
    public enum State { //状态
        // Public states
        RESET(0x0), PULL_TO_REFRESH(0x1), RELEASE_TO_REFRESH(0x2), REFRESHING(0x8),

        MANUAL_REFRESHING(0x9), OVERSCROLLING(0x10);

        private int intValue;

        State(int value) {
            this.intValue = value;
        }

        static State mapIntToValue(final int stateInt) {
            for (State value : State.values()) {
                if (stateInt == value.getIntValue())
                    return value;
            }
            // If not, return default
            return RESET;
        }

        int getIntValue() {
            return intValue;
        }

    }

    /**
     * Selects which loading layout a pull-to-refresh header uses; ROTATE is the default.
     */
    public enum AnimationStyle {
        ROTATE, FLIP;

        /**
         * @return The default Animation Style
         */
        static AnimationStyle getDefault() {
            return ROTATE;
        }

        /**
         * Maps an int to a specific animation style. Returns ROTATE if it can't be
         * mapped.
         *
         * @param value - int to map to Animation Style
         * @return Animation Style that int maps to, or ROTATE if none matches.
         */
        static AnimationStyle mapIntToValue(int value) {
            // Only 1 selects FLIP; 0 and any other value, including unknown XML values, fall back to
            // ROTATE.
            switch (value) {
                case 1:
                    return FLIP;
                case 0:
                default:
                    return ROTATE;
            }
        }

        /**
         * @param context
         * @param mode
         * @param scrollDirection
         * @param attrs
         * @return - New loading layout instance that fits the defined animation
         *         style.
         */
        LoadingLayout createLoadingLayout(Context context, Mode mode, Orientation scrollDirection,
                TypedArray attrs) {
            // ROTATE shares the default branch, so a constant added later without its own case builds
            // a RotateLoadingLayout.
            switch (this) {
                case ROTATE:
                default:
                    return new RotateLoadingLayout(context, mode, scrollDirection, attrs);
                case FLIP:
                    return new FlipLoadingLayout(context, mode, scrollDirection, attrs);
            }
        }
    }

    public interface OnPullEventListener {
        /**
         * Receives the view, its new state and the mode the pull came from.
         */
        public abstract void onPullEvent(PullToRefreshBase refreshView, State event, Mode direction);
    }

    public interface OnRefreshListener {
        /**
         * Called with the PullToRefreshBase that raised the event.
         */
        void onRefresh(PullToRefreshBase refreshView);
    }

    /** onPullDownToRefresh is the pull down, onPullUpToRefresh the pull up. */
    public interface OnRefreshListener2 {
        /**
         * Both methods receive the view that raised the event.
         */
        void onPullDownToRefresh(PullToRefreshBase refreshView);

        void onPullUpToRefresh(PullToRefreshBase refreshView);
    }

    public interface OnLastItemVisibleListener {
        /**
         * Called when the list comes to rest with its last item shown.
         */
        void onLastItemVisible();
    }

    /** Read by SmoothScrollRunnable for each smooth-scroll step. */
    final Interpolator q_2 = new DecelerateInterpolator();

    private final T refreshableView;
    private final LoadingLayout header, footer;
    private final int touchSlop;
    private Mode mode, currentMode;
    private State state = State.RESET;
    private OnRefreshListener onRefresh;
    private OnRefreshListener2 onRefresh2;
    private boolean dragging, scrollingWhileRefreshing;
    private float lastX, lastY, initialY;
    private SmoothScrollRunnable scroller;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        // The view was built from this frame's attributes; an equal id would clash on state restore.
        if (refreshableView.getId() == getId()) refreshableView.setId(View.NO_ID);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        header = AnimationStyle.getDefault().createLoadingLayout(context, Mode.PULL_FROM_START, getPullToRefreshScrollDirection(), null);
        footer = AnimationStyle.getDefault().createLoadingLayout(context, Mode.PULL_FROM_END, getPullToRefreshScrollDirection(), null);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, header.d));
        super.addView(frame, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, footer.d));
        setMode(Mode.getDefault());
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

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        if (mode == this.mode) return;
        this.mode = mode;
        header.setVisibility(mode.showHeaderLoadingLayout() ? VISIBLE : GONE);
        footer.setVisibility(mode.showFooterLoadingLayout() ? VISIBLE : GONE);
        setPadding(0, mode.showHeaderLoadingLayout() ? -header.d : 0, 0, mode.showFooterLoadingLayout() ? -footer.d : 0);
        currentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
        scrollTo(0, 0);
    }

    /** Called for a pull from either end. */
    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefresh = listener;
    }

    /** A listener told which end was pulled; used when no OnRefreshListener is set. */
    public final void setOnRefreshListener(OnRefreshListener2 listener) {
        onRefresh2 = listener;
    }

    /** Sets the labels and image of the start and/or end layout. */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final LoadingLayout[] layouts = includeStart && includeEnd ? new LoadingLayout[] {header, footer}
                : includeStart ? new LoadingLayout[] {header} : includeEnd ? new LoadingLayout[] {footer} : new LoadingLayout[0];
        return new ILoadingLayout() {
            public void setPullLabel(CharSequence label) {
                for (LoadingLayout l : layouts) l.setPullLabel(label);
            }

            public void setReleaseLabel(CharSequence label) {
                for (LoadingLayout l : layouts) l.setReleaseLabel(label);
            }

            public void setRefreshingLabel(CharSequence label) {
                for (LoadingLayout l : layouts) l.setRefreshingLabel(label);
            }

            public void setLoadingDrawable(android.graphics.drawable.Drawable drawable) {
                for (LoadingLayout l : layouts) l.setLoadingDrawable(drawable);
            }
        };
    }

    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshing = enabled;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    /** Hides the loading layout. */
    public final void onRefreshComplete() {
        if (isRefreshing()) c(State.RESET);
    }

    /** Shows the start layout and calls the listener as a pull from the start would. */
    public final void setRefreshing() {
        if (isRefreshing()) return;
        if (mode.showHeaderLoadingLayout()) currentMode = Mode.PULL_FROM_START;
        c(State.MANUAL_REFRESHING);
    }

    /** True when the last (or current) refresh came from the start. */
    public final boolean A() {
        return currentMode == Mode.PULL_FROM_START;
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
        if (!mode.permitsPullToRefresh()) return false;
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
            if (!scrollingWhileRefreshing && isRefreshing()) return true;
            float dy = event.getY() - lastY;
            if (d() && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - lastX)) {
                if (mode.showHeaderLoadingLayout() && dy >= 1f && isReadyForPullStart()) {
                    lastY = event.getY();
                    dragging = true;
                    if (mode == Mode.BOTH) currentMode = Mode.PULL_FROM_START;
                } else if (mode.showFooterLoadingLayout() && dy <= -1f && isReadyForPullEnd()) {
                    lastY = event.getY();
                    dragging = true;
                    if (mode == Mode.BOTH) currentMode = Mode.PULL_FROM_END;
                }
            }
        }
        return dragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) return false;
        if (!scrollingWhileRefreshing && isRefreshing()) return true;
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
                    if (state == State.RELEASE_TO_REFRESH && (onRefresh != null || onRefresh2 != null)) {
                        c(State.REFRESHING);
                    } else if (isRefreshing()) {
                        f(0);
                    } else {
                        c(State.RESET);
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
        boolean fromEnd = currentMode == Mode.PULL_FROM_END;
        float f = c(fromEnd);
        int value = fromEnd ? Math.round(Math.max(initialY - lastY, 0) / f)
                : Math.round(Math.min(initialY - lastY, 0) / f);
        a(value);
        LoadingLayout layout = fromEnd ? footer : header;
        if (value != 0 && !isRefreshing()) {
            layout.a(Math.abs(value) / (float) layout.d);
            State next = layout.d >= Math.abs(value) ? State.PULL_TO_REFRESH : State.RELEASE_TO_REFRESH;
            if (state != next) c(next);
        }
    }

    private void c(State newState) {
        state = newState;
        LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footer : header;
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
                    onRefresh.onRefresh(this);
                } else if (onRefresh2 != null) {
                    if (layout == footer) onRefresh2.onPullUpToRefresh(this);
                    else onRefresh2.onPullDownToRefresh(this);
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
            scroller = new SmoothScrollRunnable(this, getScrollY(), value, 200, null);
            post(scroller);
        }
    }
}
