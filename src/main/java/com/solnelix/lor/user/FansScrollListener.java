/*
 * Relays list scroll events from FansActivity to the XScrollView that encloses it. When no load is
 * running and the list is back at its first item, it finishes a pending footer pull. It passes
 * every scroll-state change on together with the activity's scroller, and does nothing when no
 * scroll view is found.
 */
package com.solnelix.lor.user;

import android.widget.AbsListView;

import com.solnelix.lor.widget.XScrollView;

class FansScrollListener implements AbsListView.OnScrollListener{

    final FansActivity activity;
    FansScrollListener(FansActivity fansActivity) {
        this.activity = fansActivity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if(!activity.loading){
            XScrollView scrollView = activity.findScrollView();
            if(firstVisibleItem ==0&&scrollView!=null){
                scrollView.finishFooterPull();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        
        XScrollView scrollView = activity.findScrollView();
        if(scrollView != null){
            scrollView.setFlingScroller(activity.scroller, scrollState);
        }
    }
}
