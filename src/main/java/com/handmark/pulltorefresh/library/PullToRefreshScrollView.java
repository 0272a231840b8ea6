/*
 * Frame around a ScrollView whose readiness comes from the scroll view's own offset.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Ready only when the scroll view is fully at its top.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View child = getRefreshableView().getChildAt(0);
        // No child counts as ready. With a 2000 px child in an 800 px view, scrollY must reach
        // 1200.
        return child == null || getRefreshableView().getScrollY() >= child.getHeight() - getRefreshableView().getHeight();
    }
}
