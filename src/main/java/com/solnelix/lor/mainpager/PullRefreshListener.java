/*
 * Handles pulls from either end of the list: when listView.A() is true it reloads the profile and
 * the first page, otherwise it fetches the next page.
 */
package com.solnelix.lor.mainpager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener {

	final SingerFragment owner;

	PullRefreshListener(SingerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if (owner.listView.A()) {
			owner.loadUserInfo();
			owner.loadFirstWorks();
		} else {
			owner.loadNextWorks();
		}
	}

}
