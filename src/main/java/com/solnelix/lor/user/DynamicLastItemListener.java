package com.solnelix.lor.user;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnelix.lor.utils.LogUtil;

class DynamicLastItemListener implements
		PullToRefreshBase.OnLastItemVisibleListener {
	final DynamicActivity activity;

	DynamicLastItemListener(DynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		// Fetches the next page only while the last response left hasMore set and listView.isRefreshing() is
		// false.
		if (activity.hasMore && !activity.listView.isRefreshing()) {
			LogUtil.logError("DynamicActivity", "onLastItemVisible");
			activity.loadMoreData();
		}
	}
}
