package com.solnelix.lor.mainpager;

import com.handmark.pulltorefresh.library.r;

/**
 * Loads the next page only while the last response filled a full page.
 */
class GridLoadMoreListener implements r{

	final SongGridFragment fragment;
	GridLoadMoreListener(SongGridFragment f){
		fragment = f;
	}
	@Override public void a() {
		if(fragment.hasMore){
			fragment.loadMore();
		}
		
	}
}
