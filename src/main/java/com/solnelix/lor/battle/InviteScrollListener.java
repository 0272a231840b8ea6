/*
 * Hides the soft keyboard of searchEdit on every scroll-state change of the invite list, including
 * the change back to idle, and logs the new state; onScroll does nothing.
 */
package com.solnelix.lor.battle;

import android.widget.AbsListView;

import com.solnelix.lor.utils.LogUtil;

class InviteScrollListener implements AbsListView.OnScrollListener {
    final InviteBattleActivity activity;

    InviteScrollListener(InviteBattleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        LogUtil.logError("InviteBattleActivity", "onScrollStateChanged : " + state);
        activity.inputManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount) {
    }
}
