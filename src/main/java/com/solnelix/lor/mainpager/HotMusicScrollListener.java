/*
 * Listens to scrolling of the hot list in HotMusicFragment's search bar. Any scroll-state change
 * hides the soft keyboard, using the load-more container's window token; the per-frame callback is
 * empty.
 */
package com.solnelix.lor.mainpager;

import android.widget.AbsListView;

class HotMusicScrollListener implements AbsListView.OnScrollListener {
	final HotMusicFragment parent;

	HotMusicScrollListener(HotMusicFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		parent.inputMethodManager.hideSoftInputFromWindow(
				parent.loadMoreContainer.getWindowToken(), 0);
	}
}
