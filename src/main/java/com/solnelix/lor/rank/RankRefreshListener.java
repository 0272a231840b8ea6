/*
 * Reacts to a pull on the rank list. When listView.A() returns true the first page is loaded
 * again; otherwise the next page is requested.
 */
package com.solnelix.lor.rank;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RankRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener {
    final RankActivity activity;

    RankRefreshListener(RankActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if(activity.listView.A()){
            activity.loadFirstPage();
        }else{
            activity.loadNextPage();
        }
    }
}
