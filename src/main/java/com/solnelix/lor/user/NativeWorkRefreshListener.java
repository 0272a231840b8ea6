/*
 * Pull-to-refresh listener for NativeWorkActivity: when refreshLayout.A() is true it reloads the
 * first page, otherwise it loads the next page.
 */
package com.solnelix.lor.user;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NativeWorkRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener{
	
	final NativeWorkActivity activity;
	
	NativeWorkRefreshListener(NativeWorkActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if(activity.refreshLayout.A()){
			activity.loadFirstPage();
		} else {
			activity.loadNextPage();
		}
	}

}
