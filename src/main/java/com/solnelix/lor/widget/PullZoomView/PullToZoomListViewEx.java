/*
 * Builds a ListView content view whose first header row is a FrameLayout holding the zoom view and
 * the header view. isReadyForPullStart2 reports whether the list sits at its very top.
 * onZoomOffsetChanged resizes that row from a pull offset, and onPullRelease animates it back to
 * headerHeight. headerHeight comes only from setHeaderLayoutParams, and while it is 0 the row is
 * never resized. The list's scroll callbacks become end-of-list and header-position events for an
 * optional PullZoomScrollListener.
 */
package com.solnelix.lor.widget.PullZoomView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose first row holds the zoom and header views. Pulling down past the top makes that
 * row taller; releasing eases it back.
 */
public class PullToZoomListViewEx extends PullToZoomBase implements AbsListView.OnScrollListener {

    private FrameLayout headerContainer;
    private int headerHeight;
    private PullZoomScrollListener scrollListener;

    public PullToZoomListViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerContainer = new FrameLayout(context);
        // Either view may be null, and a null view is simply left out of the container.
        if (zoomView != null) {
            headerContainer.addView(zoomView);
        }
        if (headerView != null) {
            headerContainer.addView(headerView);
        }
        // The container row and this scroll listener are attached only when a content list exists.
        if (contentView != null) {
            getPullRootView().addHeaderView(headerContainer);
            getPullRootView().setOnScrollListener(this);
        }
    }

    @Override
    protected View createContentView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public void parseAttributes(TypedArray typedArray) {
    }

    public ListView getPullRootView() {
        return (ListView) contentView;
    }

    public void setAdapter(ListAdapter adapter) {
        getPullRootView().setAdapter(adapter);
    }

    public void setHeaderLayoutParams(AbsListView.LayoutParams layoutParams) {
        headerContainer.setLayoutParams(layoutParams);
        // Stores the resting height that every resize and release returns to.
        headerHeight = layoutParams.height;
    }

    public void setPullZoomScrollListener(PullZoomScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected boolean isReadyForPullStart2() {
        ListView listView = getPullRootView();
        if (listView == null || listView.getFirstVisiblePosition() != 0) {
            return false;
        }
        // Ready only when position 0 is the first visible row and its top is not scrolled above
        // the list edge. An empty list counts as ready.
        return listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0;
    }

    @Override
    protected void onZoomOffsetChanged(int newScrollValue) {
        // The offset is subtracted, so a negative offset makes the row taller. For example,
        // headerHeight 400 and an offset of -120 give 520.
        setContainerHeight(headerHeight - newScrollValue);
    }

    @Override
    protected void onPullRelease() {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        if (lp == null) {
            // Without layout params there is no height to animate back from.
            return;
        }
        // Eases from the height the pull left back to headerHeight over 200 ms, resizing the row
        // on every frame.
        ValueAnimator animator = ValueAnimator.ofInt(lp.height, headerHeight);
        animator.setDuration(200);
        animator.setInterpolator(new QuinticEaseOutInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setContainerHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setContainerHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        // Resizing is skipped until the container has layout params and a positive resting height.
        if (lp != null && headerHeight > 0) {
            lp.height = height;
            headerContainer.setLayoutParams(lp);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null && scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            scrollListener.onScrollEnd();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Reported only while the header row is the first visible item, giving its resting height
        // and its current bottom edge.
        if (scrollListener != null && firstVisibleItem == 0 && headerHeight > 0) {
            scrollListener.onHeaderScroll(headerHeight, headerContainer.getBottom());
        }
    }
}
