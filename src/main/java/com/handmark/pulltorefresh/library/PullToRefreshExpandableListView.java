/*
 * Expandable-list frame whose inner list sends setEmptyView back here, so the frame can place the
 * empty view first.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshAdapterViewBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        return new InternalExpandableListView(this, context, attrs);
    }

    /** setEmptyView of the list (InternalExpandableListView routes it here): a view without a parent goes over the list. */
    void a(View emptyView) {
        // A parentless empty view is added to the list's parent, the FrameLayout from
        // PullToRefreshBase, so it sits over the list. Null or already-parented views skip this
        // but still reach the list's own setEmptyView.
        if (emptyView != null && emptyView.getParent() == null) ((ViewGroup) getRefreshableView().getParent()).addView(emptyView);
        ((InternalExpandableListView) getRefreshableView()).a(emptyView);
    }
}
