/*
 * An ExpandableListView used inside PullToRefreshExpandableListView. Calls to setEmptyView are not
 * applied here but handed to the parent's a method. Its own a(View) calls the superclass
 * setEmptyView directly, which skips that redirect.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

class InternalExpandableListView extends ExpandableListView implements EmptyViewMethodAccessor {

	final PullToRefreshExpandableListView a;
	
	public InternalExpandableListView(PullToRefreshExpandableListView parent, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.a = parent;
	}

	@Override
	public void a(View emptyView) {
		super.setEmptyView(emptyView);
	}
	
	@Override
	public void setEmptyView(View emptyView) {
		a.a(emptyView);
	}
}
