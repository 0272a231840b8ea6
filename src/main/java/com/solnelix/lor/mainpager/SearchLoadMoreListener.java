package com.solnelix.lor.mainpager;

import com.solnelix.lor.utils.LogUtil;

/**
 * Loads the next page of keyword results when the container asks for more.
 */
class SearchLoadMoreListener implements in.srain.cube.views.ptr.loadmore.e {
	final SearchFragment parent;

	SearchLoadMoreListener(SearchFragment parent) {
		this.parent = parent;

	}

	@Override
	public void a(in.srain.cube.views.ptr.loadmore.a_2 frame) {
		LogUtil.logError("SearchLaberFragment", "onLoadMore");
		// The offset is the current dataList size, so rows are appended after the existing ones.
		parent.loadData(true);
	}
}
