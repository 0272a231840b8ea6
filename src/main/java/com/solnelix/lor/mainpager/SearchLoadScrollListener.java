/*
 * Listens to scrolling on SearchFragment's load-more container. Each scroll-state change is logged
 * and hides the soft keyboard using the container's window token; the per-frame callback is empty.
 */
package com.solnelix.lor.mainpager;

import android.widget.AbsListView;

import com.solnelix.lor.utils.LogUtil;

class SearchLoadScrollListener implements AbsListView.OnScrollListener {
	final SearchFragment parent;

	SearchLoadScrollListener(SearchFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		LogUtil.logError("SearchLaberFragment", "onScrollStateChanged : " + scrollState);
		// inputMethodManager is set in onActivityCreated before initViews attaches this listener.
		parent.inputMethodManager.hideSoftInputFromWindow(
				parent.loadMoreContainer.getWindowToken(), 0);
	}

}
