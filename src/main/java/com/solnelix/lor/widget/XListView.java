/*
 * Tracks raw vertical finger movement in onTouchEvent. At the top of the list the movement becomes
 * header height; at the bottom it becomes footer bottom margin; both are damped by OFFSET_RADIO.
 * On release, a header pulled past headerContentHeight starts a refresh, and a footer margin past
 * PULL_LOAD_MORE_DELTA starts a page load. One Scroller then animates whichever was released back,
 * and scrollBack tells computeScroll which view to drive. The list registers itself as its own
 * scroll listener so onScroll can record totalItemCount, and it forwards the events to the
 * caller's listener. The caller ends each operation with stopRefresh, stopLoadMore or resetFooter,
 * which clear pullRefreshing, pullLoading and refreshLocked.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.solnelix.lor.R;

/**
 * ListView with a pull-down header that refreshes and a footer that loads the next page, both
 * reported to an XListViewListener. Header states: 0 normal, 1 ready, 2 loading.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private static final int SCROLL_BACK_HEADER = 0;
    private static final int SCROLL_BACK_FOOTER = 1;
    /**
     * Damps finger movement, so 90 px of travel changes the header or footer by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Footer bottom margin, in pixels, beyond which a release loads the next page.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    /**
     * -1 means no event has been tracked since the last up or cancel, so the next event starts
     * from its own position.
     */
    float lastRawY = -1;
    float downY;
    int touchSlop;
    /**
     * Taken from onScroll and includes header and footer rows, matching the positions
     * getLastVisiblePosition returns for the bottom checks.
     */
    int totalItemCount;
    int headerContentHeight;
    XListViewListener pullListener;
    XListViewHeader headerView;
    XListViewFooter footerView;
    boolean pullRefreshEnabled = true;
    boolean pullRefreshing = false;
    boolean pullLoadEnabled = false;
    boolean pullLoading = false;
    // no pull-to-refresh while the next page is loading
    boolean refreshLocked = false;
    boolean loadMoreReady = true;

    private Scroller scroller;
    private int scrollBack;
    private boolean footerAdded = false;
    /**
     * Cleared by setFooterVisible. While it is false, a pull at the bottom does not stretch the
     * footer.
     */
    private boolean footerVisible = true;
    private TextView timeView;
    private OnScrollListener scrollListener;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    void init(Context context) {
        scroller = new Scroller(context);
        // Calls super because this class's setOnScrollListener only stores the caller's listener;
        // the list must stay its own listener to see totalItemCount.
        super.setOnScrollListener(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new XListViewHeader(context);
        headerView.setNormalText(context.getString(R.string.xlistview_header_hint_normal));
        headerView.setReadyText(context.getString(R.string.xlistview_header_hint_ready));
        headerView.setLoadingText(context.getString(R.string.xlistview_header_hint_loading));
        timeView = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        // 60 dp in pixels, for example 120 px at density 2. Both the refresh threshold and the
        // height the header keeps while refreshing come from this value.
        headerContentHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        addHeaderView(headerView);
        footerView = new XListViewFooter(context);
        footerView.setNormalText(context.getString(R.string.xlistview_footer_hint_normal));
        footerView.setReadyText(context.getString(R.string.xlistview_footer_hint_ready));
        footerView.setLoadingText(context.getString(R.string.xlistview_header_hint_loading));
        footerView.resetState();
        // The footer starts collapsed and only setPullLoadEnable(true) expands it.
        footerView.collapse();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // the footer goes last, once
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(XListViewListener listener) {
        pullListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Stored instead of passed to super, so onScrollStateChanged and onScroll can forward to
        // it.
        scrollListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        // Only the content inside the header is hidden; the header row itself stays in the list.
        headerView.findViewById(R.id.xlistview_header_content)
                .setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            // Enabling clears any load in progress, puts the footer in its normal state and makes
            // a tap on it load the next page.
            pullLoading = false;
            footerView.setState(0);
            footerView.expand();
            footerView.setOnClickListener(new FooterClickListener(this));
        } else {
            footerView.collapse();
            footerView.setOnClickListener(null);
        }
    }

    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
        footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike stopLoadMore, clears loading and the refresh lock whether or not a load was running,
     * and also switches off the footer's loading display.
     */
    public void resetFooter() {
        pullLoading = false;
        refreshLocked = false;
        footerView.setLoading(false);
        footerView.setState(0);
    }

    public void setRefreshTime(String time) {
        if (timeView != null) {
            timeView.setText(time);
        }
    }

    /**
     * Shows the header in its loading state without asking the listener.
     */
    public void showRefreshing() {
        pullRefreshing = true;
        headerView.setState(2);
        // Opens the header to exactly its content height, the same height a release leaves it at
        // while refreshing.
        headerView.setVisibleHeight(headerContentHeight);
    }

    /**
     * Shows the header loading and asks the listener to refresh.
     */
    public void autoRefresh() {
        showRefreshing();
        if (pullListener != null) {
            pullListener.onRefresh();
        }
    }

    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            resetPullHeader();
        }
        // The header returns to its normal state and zero height even if no refresh was running.
        headerView.setState(0);
        headerView.setVisibleHeight(0);
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            // Clearing refreshLocked lets pull-to-refresh and onPullStart work again.
            refreshLocked = false;
            footerView.setState(0);
        }
    }

    void startLoadMore() {
        pullLoading = true;
        // refreshLocked blocks header pulls and onPullStart until the load is stopped or reset.
        refreshLocked = true;
        footerView.setState(2);
        if (pullListener != null) {
            pullListener.onLoadMore();
        }
    }

    private void updateHeaderHeight(float delta) {
        headerView.setVisibleHeight((int) delta + headerView.getVisibleHeight());
        if (pullRefreshEnabled && !pullRefreshing) {
            // Ready (1) once the header is taller than its content, otherwise normal (0). Left
            // alone while refreshing so the loading state stays.
            headerView.setState(headerView.getVisibleHeight() > headerContentHeight ? 1 : 0);
        }
        // Keeps the list on its first row while the header grows.
        setSelection(0);
    }

    void resetPullHeader() {
        int height = headerView.getVisibleHeight();
        // A fully closed header has nothing to animate.
        if (height == 0) {
            return;
        }
        // while refreshing, keep the header's content showing
        if (pullRefreshing && height <= headerContentHeight) {
            return;
        }
        // Outside a refresh the header closes to 0. During a refresh, a header pulled taller than
        // its content settles at the content height. For example, 300 px visible and a content
        // height of 120 scroll by -180 to 120.
        int finalHeight = 0;
        if (pullRefreshing && height > headerContentHeight) {
            finalHeight = headerContentHeight;
        }
        scrollBack = SCROLL_BACK_HEADER;
        // The Scroller carries the height as its y value, and computeScroll copies it to the
        // header over 400 ms.
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        int height = footerView.getBottomMargin() + (int) delta;
        if (pullLoadEnabled && !pullLoading) {
            // Ready (1) once the margin passes 50 px, otherwise 0, unless a load is already
            // running.
            footerView.setState(height > PULL_LOAD_MORE_DELTA ? 1 : 0);
        }
        footerView.setBottomMargin(height);
    }

    void resetFooterHeight() {
        int bottomMargin = footerView.getBottomMargin();
        // Only a stretched footer is animated back to margin 0, sharing the Scroller with the
        // header.
        if (bottomMargin > 0) {
            scrollBack = SCROLL_BACK_FOOTER;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose down event this view did not receive, so the first move causes no
        // jump.
        if (lastRawY == -1) {
            lastRawY = ev.getRawY();
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastRawY = ev.getRawY();
            downY = ev.getY();
            // Every down is reported unless a page load holds the refresh lock.
            if (pullListener != null && !refreshLocked) {
                pullListener.onPullStart();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaY = ev.getRawY() - lastRawY;
            lastRawY = ev.getRawY();
            // The header branch wins at the top when the header is already open or the finger
            // moves down. When all rows fit on screen, the footer stretches only while the header
            // is closed and the finger moves up.
            if (getFirstVisiblePosition() == 0
                    && (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
                if (pullRefreshEnabled && !refreshLocked) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                }
            } else if (getLastVisiblePosition() == totalItemCount - 1
                    && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                if (pullLoadEnabled && footerVisible) {
                    // The sign is flipped because moving the finger up, a negative delta, should
                    // grow the footer.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
            }
        } else {
            // Any action other than down or move, such as up or cancel, ends the gesture.
            lastRawY = -1;
            if (getFirstVisiblePosition() == 0) {
                if (pullRefreshEnabled && !refreshLocked
                        && headerView.getVisibleHeight() > headerContentHeight) {
                    headerView.setState(2);
                    // The listener is asked only for a new refresh. pullRefreshing is set after
                    // the call, so releasing again during a refresh does not ask twice.
                    if (pullListener != null && !pullRefreshing) {
                        pullListener.onRefresh();
                    }
                    pullRefreshing = true;
                }
                // Runs even when no refresh starts, so a short pull closes again.
                resetPullHeader();
            } else if (getLastVisiblePosition() == totalItemCount - 1) {
                if (pullLoadEnabled && loadMoreReady && !pullLoading
                        && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                    startLoadMore();
                }
                // Runs whether or not a load started, so the stretched margin always springs back.
                resetFooterHeight();
            }
        }
        // The list still does its own scrolling for every event.
        return handleTouchEvent(ev);
    }

    boolean handleTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (scrollBack == SCROLL_BACK_HEADER) {
                headerView.setVisibleHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            // Keeps frames coming until the Scroller reports it has finished.
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Kept for the bottom-of-list checks in onTouchEvent.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
