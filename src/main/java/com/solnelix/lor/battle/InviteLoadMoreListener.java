/*
 * Load-more callback for the invite list. While activity.hasMore is true it appends the next page
 * of the current keyword search; otherwise it appends through loadFollowers(true).
 */
package com.solnelix.lor.battle;

import com.solnelix.lor.utils.LogUtil;

class InviteLoadMoreListener implements in.srain.cube.views.ptr.loadmore.LoadMoreHandler {
    final InviteBattleActivity activity;

    InviteLoadMoreListener(InviteBattleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(in.srain.cube.views.ptr.loadmore.LoadMoreContainer container) {
        LogUtil.logError("InviteBattleActivity", "onLoadMore");
        if (activity.hasMore) {
            activity.searchUsers(activity.keyword, true);
        } else {
            activity.loadFollowers(true);
        }
    }
}
