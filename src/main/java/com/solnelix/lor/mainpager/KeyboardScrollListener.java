/*
 * Hides the soft keyboard each time the attached suggestion list changes scroll state, using the
 * load-more container's window token; scroll positions are ignored.
 */
package com.solnelix.lor.mainpager;

import android.widget.AbsListView;

class KeyboardScrollListener implements AbsListView.OnScrollListener {
    final SearchAuthorFragment fragment;

    KeyboardScrollListener(SearchAuthorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //隐藏软键盘
        fragment.inputMethodManager.hideSoftInputFromWindow(fragment.loadMoreContainer.getWindowToken(), 0);
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
