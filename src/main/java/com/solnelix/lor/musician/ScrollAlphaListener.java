/*
 * Scroll listener for RapRadioActivity's list that fades shadowImage in as the list moves away
 * from its top.
 */
package com.solnelix.lor.musician;

import android.view.View;
import android.widget.AbsListView;

class ScrollAlphaListener implements AbsListView.OnScrollListener {
    final RapRadioActivity activity;

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {

    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
                  final int visibleItemCount, final int totalItemCount) {
        // Alpha follows how far the first row has scrolled, capped at 255
        if (firstVisibleItem == 0) {
            View firstView = this.activity.sourceListView.getChildAt(0);
            if (firstView != null) {
                int top = firstView.getTop();
                // Example: a first-row top of -40 gives alpha 40, while -300 is held at 255. Once
                // another row is first, alpha is 255. If the list has no child yet, alpha is left
                // unchanged.
                if (-top < 255) {
                    this.activity.shadowImage.setAlpha(-top);
                } else {
                    this.activity.shadowImage.setAlpha(255);
                }
            }
        } else {
            this.activity.shadowImage.setAlpha(255);
        }
    }

    ScrollAlphaListener(RapRadioActivity owner) {
        this.activity = owner;
    }
}
