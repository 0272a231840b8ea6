/*
 * Forwards the list container's load-more request to WeekRankFragment.loadNextPage, which requests
 * the page after the rows already held.
 */
package com.solnelix.lor.rank;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

class RankLoadMoreHandler implements LoadMoreHandler {
	final WeekRankFragment fragment;

	RankLoadMoreHandler(WeekRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		fragment.loadNextPage();
	}

}
