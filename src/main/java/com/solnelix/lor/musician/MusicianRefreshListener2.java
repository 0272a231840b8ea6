/*
 * Sends each pull-to-refresh gesture on the musician song list to either a first-page reload or a
 * next-page load.
 */
package com.solnelix.lor.musician;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MusicianRefreshListener2 implements PullToRefreshBase.OnRefreshListener {
	final MusicianSingleFragment3 fragment;

	MusicianRefreshListener2(MusicianSingleFragment3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// When the list view's A() returns true the first page is reloaded from offset zero;
		// otherwise the next page is appended.
		if (fragment.listView.A()) {
			fragment.loadFirstPage();
		} else {
			fragment.loadNextPage();
		}
	}
}
