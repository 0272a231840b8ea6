package com.solnelix.lor.widget;

import android.view.ViewTreeObserver;

/**
 * Once XScrollView has its height, sizes and attaches its footer pager.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XScrollView scrollView;

    LayoutListener(XScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        if (scrollView.getHeight() > 0) {
            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            scrollView.attachFooter(scrollView.getHeight());
        }
    }
}
