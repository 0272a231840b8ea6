/*
 * Hides SearchFragment's soft keyboard whenever the tag grid's scroll state changes, using the
 * grid's window token; the per-frame scroll callback does nothing.
 */
package com.solnelix.lor.mainpager;

import android.widget.AbsListView;

class GridScrollListener implements AbsListView.OnScrollListener {
	final SearchFragment parent;

	GridScrollListener(SearchFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// inputMethodManager is assigned in SearchFragment.onActivityCreated before this listener
		// is attached, so it is set by the time the grid can scroll.
		parent.inputMethodManager.hideSoftInputFromWindow(
				parent.gridView.getWindowToken(), 0);
	}
}
