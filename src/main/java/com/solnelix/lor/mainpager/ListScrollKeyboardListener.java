/*
 * Scroll listener for the author result container. Each scroll state change logs the new state and
 * hides the soft keyboard through the fragment's InputMethodManager, so scrolling results
 * dismisses typing. Scroll positions are ignored.
 */
package com.solnelix.lor.mainpager;

import android.widget.AbsListView;

import com.solnelix.lor.utils.LogUtil;

class ListScrollKeyboardListener implements AbsListView.OnScrollListener {
    final SearchAuthorFragment fragment;

    ListScrollKeyboardListener(SearchAuthorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        LogUtil.logError("SearchAuthorFragment", "onScrollStateChanged : " + scrollState);

        //隐藏软键盘
        fragment.inputMethodManager.hideSoftInputFromWindow(fragment.loadMoreContainer.getWindowToken(), 0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
