/*
 * Fades in the activity's background image as the detail list scrolls. The alpha follows how far
 * the first row has moved up, up to the cap of 255.
 */
package com.solnelix.lor.musician;

import android.view.View;
import android.widget.AbsListView;

class ScrollAlphaListener2 implements AbsListView.OnScrollListener {

    final SongFormDetailActivity activity;

    ScrollAlphaListener2(SongFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                  int visibleItemCount, int totalItemCount) {

        // alpha
        if (firstVisibleItem == 0) {
            View view1 = activity.listView.getChildAt(0);
            if (view1 != null) {
                int top = view1.getTop();
                // Alpha equals the pixels scrolled. A top of -100 gives alpha 100, a top of 0
                // gives 0, and anything beyond 255 pixels stays at 255.
                if (-top < 255) {
                    activity.backgroundImage
                            .setAlpha(-top);
                } else {
                    activity.backgroundImage.setAlpha(255);
                }
            }
        } else {
            // Once the first row is off screen, the image stays fully opaque.
            activity.backgroundImage.setAlpha(255);
        }
    }
}
