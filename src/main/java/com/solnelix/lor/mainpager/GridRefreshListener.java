/*
 * Routes a pull gesture on the song grid: when gridView.A() returns true it reloads the first
 * page, otherwise it loads the next page.
 */
package com.solnelix.lor.mainpager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class  GridRefreshListener implements OnRefreshListener{
	
	final SongGridFragment fragment;
	GridRefreshListener(SongGridFragment f){
		fragment = f;
	}

	@Override public void onRefresh(PullToRefreshBase refreshView) {
		if(fragment.gridView.A()){
			fragment.refresh();
		}else{
			fragment.loadMore();
		}
		
	}
}
