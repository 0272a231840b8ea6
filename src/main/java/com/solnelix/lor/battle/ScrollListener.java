/*
 * Fades in the detail screen's top background as the comment list scrolls up.
 */
package com.solnelix.lor.battle;

import android.view.View;
import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
    final BattleDetailActivity activity;

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {

        // While the first row is showing, alpha follows how far it has scrolled up, capped at 255:
        // top -100 gives 100, and top -300 gives 255. Once it has scrolled away, alpha stays at
        // 255.
        if (i == 0) {
            View view = null;
            view = activity.commentList.getChildAt(0);

            if (view != null) {
                int top = view.getTop();
                if (-top < 255)
                    activity.topBackground
                            .setAlpha(-top);
                else
                    activity.topBackground.setAlpha(255);

            }
        } else
            activity.topBackground.setAlpha(255);
    }

    ScrollListener(BattleDetailActivity activity) {
        this.activity = activity;
    }
}
