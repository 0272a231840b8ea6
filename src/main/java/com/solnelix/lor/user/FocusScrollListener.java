/*
 * Links the list's scroll events to an XScrollView found through the activity. It finishes the
 * footer pull when the list is back at its first item, and passes each scroll-state change to the
 * activity's shared scroller.
 */
package com.solnelix.lor.user;

import android.widget.AbsListView;

import com.solnelix.lor.widget.XScrollView;

class FocusScrollListener implements AbsListView.OnScrollListener {

	final FocusActivity activity;
	
	FocusScrollListener(FocusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This is skipped while the activity is loading, so the footer pull of an active load is
		// not ended.
		if (!activity.loading) {
			XScrollView scrollView = activity.findScrollView();
			if (firstVisibleItem == 0 && scrollView != null) {
				scrollView.finishFooterPull();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		XScrollView scrollView = activity.findScrollView();
		if (scrollView != null) {
			scrollView.setFlingScroller(activity.scroller, scrollState);
		}
	}

}
