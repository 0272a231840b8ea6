/*
 * Handles load-more for SearchFragment's list container: each trigger logs and requests the next
 * page with loadData(true).
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.utils.LogUtil;

class SearchLoadMoreListener implements in.srain.cube.views.ptr.loadmore.LoadMoreHandler {
	final SearchFragment parent;

	SearchLoadMoreListener(SearchFragment parent) {
		this.parent = parent;

	}

	@Override
	public void onLoadMore(in.srain.cube.views.ptr.loadmore.LoadMoreContainer frame) {
		LogUtil.logError("SearchLaberFragment", "onLoadMore");
		parent.loadData(true);
	}
}
