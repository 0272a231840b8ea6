/*
 * Makes the frame the list's only OnScrollListener. The frame records whether the end is near,
 * reports it once scrolling stops, and passes every event on to the listener given to
 * setOnScrollListener. Pull readiness compares the first or last child view with the list's
 * padding.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh frame around an AbsListView: ready to pull at the list's top or bottom, and
 * tells its OnLastItemVisibleListener when the list stops with its last item shown. T is the list type.
 */
public abstract class PullToRefreshAdapterViewBase<T extends View> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {

    private OnLastItemVisibleListener lastItemListener;
    private AbsListView.OnScrollListener scrollListener;
    private boolean lastItemVisible;

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // createRefreshableView already ran inside the super constructor, so the list exists here.
        b().setOnScrollListener(this);
    }

    private AbsListView b() {
        return (AbsListView) getRefreshableView();
    }

    public void setAdapter(ListAdapter adapter) {
        b().setAdapter(adapter);
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        lastItemListener = listener;
    }

    /** The list's own scroll listener stays this frame, which hands on. */
    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public final void onScroll(AbsListView view, int first, int visible, int total) {
        // Set only while a listener exists and the list has items. With 16 items, first 10 and 5
        // visible, 15 >= 15 sets it.
        lastItemVisible = lastItemListener != null && total > 0 && first + visible >= total - 1;
        if (scrollListener != null) scrollListener.onScroll(view, first, visible, total);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires on every change to idle while the flag holds, so each stop near the end calls the
        // listener again.
        if (scrollState == SCROLL_STATE_IDLE && lastItemVisible) lastItemListener.onLastItemVisible();
        if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    protected boolean isReadyForPullStart() {
        AbsListView list = b();
        // An empty list is ready. Otherwise item 0 must be shown with its top at or below the top
        // padding.
        return list.getChildCount() == 0
                || list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        AbsListView list = b();
        int last = list.getLastVisiblePosition();
        // last minus first gives the child index. With first 10, last 14 and 15 items, child 4's
        // bottom must lie within the bottom padding.
        return list.getChildCount() == 0 || last == list.getCount() - 1
                && list.getChildAt(last - list.getFirstVisiblePosition()).getBottom()
                        <= list.getHeight() - list.getPaddingBottom();
    }
}
