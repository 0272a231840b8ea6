// Stand-in for ultra-ptr's PtrFrameLayout: a pull-to-refresh frame holding a header and the content (written from this app's callers).
package in.srain.cube.views.ptr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class PtrFrameLayout extends ViewGroup {

    static final int UI_RESET = 0;
    static final int UI_PULL = 1;
    static final int UI_RELEASE = 2;
    static final int UI_REFRESHING = 3;

    /** Finger distance per pixel of header travel. */
    private static final float RESISTANCE = 2f;

    private View header;
    private PtrHandler handler;
    private boolean keepHeaderWhenRefresh = true;
    private boolean refreshing;
    private boolean pulling;
    private int pullOffset;
    private float downX, downY, pullStartY;
    private final int touchSlop;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Puts the header view at the top of the frame, above the content. */
    protected void setHeaderView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        // Unlike ultra-ptr, which accepts at most two children, this stub lays out every child,
        // and the content is whichever child is not the header.
        addView(view, 0);
    }

    public View getHeaderView() {
        return header;
    }

    /** The first child that is not the header. */
    protected View getContentView() {
        for (int k = 0; k < getChildCount(); k++) {
            if (getChildAt(k) != header) {
                return getChildAt(k);
            }
        }
        return null;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        handler = ptrHandler;
    }

    public void setKeepHeaderWhenRefresh(boolean keep) {
        keepHeaderWhenRefresh = keep;
        requestLayout();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as if the user had pulled: shows the header and calls the handler. */
    public void autoRefresh() {
        // The header appears at full height in one step, whereas the library scrolls it open with
        // an animation.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    beginRefresh();
                }
            }
        });
    }

    /** Ends the refresh and hides the header. */
    public void refreshComplete() {
        // The header vanishes at once; the library scrolls it closed with an animation.
        refreshing = false;
        pulling = false;
        setPullOffset(0);
        onUiState(UI_RESET);
    }

    private void beginRefresh() {
        refreshing = true;
        pullOffset = 0;
        requestLayout();
        onUiState(UI_REFRESHING);
        if (handler != null) {
            handler.onRefreshBegin(this);
        }
    }

    /** Told of each header state change (UI_RESET, UI_PULL, UI_RELEASE, UI_REFRESHING). */
    protected void onUiState(int state) {
    }

    private int headerHeight() {
        return header == null ? 0 : header.getMeasuredHeight();
    }

    private void setPullOffset(int offset) {
        pullOffset = Math.max(0, offset);
        requestLayout();
    }

    private int currentOffset() {
        if (refreshing) {
            return keepHeaderWhenRefresh ? headerHeight() : 0;
        }
        return pullOffset;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = getContentView();
        if (!isEnabled() || header == null || content == null) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && !refreshing) {
                    float dy = event.getY() - downY;
                    if (dy > touchSlop && dy > Math.abs(event.getX() - downX)
                            && handler != null && handler.checkCanDoRefresh(this, content, header)) {
                        pulling = true;
                        pullStartY = event.getY();
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pulling) {
                    // The library's default resistance is 1.7, so at the same finger distance this
                    // stub moves the header slightly less.
                    setPullOffset((int) ((event.getY() - pullStartY) / RESISTANCE));
                    onUiState(pullOffset >= headerHeight() ? UI_RELEASE : UI_PULL);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // The library starts a refresh by default only past 1.2 times the header
                    // height, while this stub starts one at the header height itself.
                    if (pullOffset > 0 && pullOffset >= headerHeight()) {
                        beginRefresh();
                    } else {
                        setPullOffset(0);
                        onUiState(UI_RESET);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            if (child != header) {
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left0, int top0, int right0, int bottom0) {
        int offset = currentOffset();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childTop = child == header ? top + offset - child.getMeasuredHeight() : top + offset;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }
}
