/*
 * Routes a pull gesture on LaberOpusActivity's list: when listView.A() returns true it reloads the
 * first page, otherwise it loads more.
 */
package com.solnelix.lor.mainpager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class OpusRefreshListener implements OnRefreshListener{

	final LaberOpusActivity activity;
	OpusRefreshListener(LaberOpusActivity a){
		activity = a;
	}
	@Override public void onRefresh(PullToRefreshBase refreshView) {
		if(activity.listView.A()){
			activity.loadFirstPage();
		}else{
			activity.loadMore();
		}	
	}
	
}
