/*
 * Routes a pull-to-refresh gesture on DynamicActivity's list: when listView.A() returns true it
 * reloads from the start, otherwise it requests the next page.
 */
package com.solnelix.lor.user;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnelix.lor.utils.LogUtil;

class DynamicRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final DynamicActivity activity;

	DynamicRefreshListener(DynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if (activity.listView.A()) {
			// 下来刷新
			activity.refreshData();
			LogUtil.logError("DynamicActivity", "刷新");
		} else {
			activity.loadMoreData();
		}

	}
}
