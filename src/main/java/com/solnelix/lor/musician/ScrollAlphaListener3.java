/*
 * Fades in the album detail title background as the list scrolls, driven only by onScroll;
 * scroll-state changes are ignored.
 */
package com.solnelix.lor.musician;

import android.view.View;
import android.widget.AbsListView;

class ScrollAlphaListener3 implements AbsListView.OnScrollListener {

    final AlbumDetailActivity activity;

    ScrollAlphaListener3(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // header alpha follows how far the first row has scrolled up, capped at 255
        if (i == 0) {
            View ch = activity.listView.getChildAt(0);
            if (ch != null) {
                // The first row's top is zero or negative as it scrolls away, so -scrollY is the
                // distance scrolled. For example, a top of -100 gives alpha 100, and a top of -300
                // is capped at 255. A missing child leaves the alpha unchanged.
                int scrollY = ch.getTop();
                if (-scrollY < 255) {
                    activity.titleBackground.setAlpha(-scrollY);
                } else {
                    activity.titleBackground.setAlpha(255);
                }
            }
        } else {
            // When a later row is first, the first row is fully off screen, so the background
            // becomes fully opaque.
            activity.titleBackground.setAlpha(255);
        }
    }
}
