/*
 * Starts the next-page load when the grid's last item comes into view, but only while the last
 * reply reported a full page (hasMore).
 */
package com.solnelix.lor.mainpager;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class GridLoadMoreListener implements OnLastItemVisibleListener{

	final SongGridFragment fragment;
	GridLoadMoreListener(SongGridFragment f){
		fragment = f;
	}
	@Override public void onLastItemVisible() {
		if(fragment.hasMore){
			fragment.loadMore();
		}
		
	}
}
