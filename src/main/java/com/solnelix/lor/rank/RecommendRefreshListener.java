/*
 * Reacts to a pull on the recommend grid. When gridView.A() returns true the first page is loaded
 * again; otherwise the next page is requested, the same split RankRefreshListener makes for the
 * rank list.
 */
package com.solnelix.lor.rank;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecommendRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener {
    final RecommendActvity activity;

    RecommendRefreshListener(RecommendActvity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if(activity.gridView.A()){
            activity.loadFirstPage();
        }else{
            activity.loadNextPage();
        }
    }
}
