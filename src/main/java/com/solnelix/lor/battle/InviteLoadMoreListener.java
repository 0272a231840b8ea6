package com.solnelix.lor.battle;

import com.solnelix.lor.utils.LogUtil;

class InviteLoadMoreListener implements in.srain.cube.views.ptr.loadmore.e {
    final InviteBattleActivity activity;

    InviteLoadMoreListener(InviteBattleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(in.srain.cube.views.ptr.loadmore.a_2 container) {
        LogUtil.logError("InviteBattleActivity", "onLoadMore");
        // True after a successful keyword search. When false, load-more appends from the followers
        // list instead.
        if (activity.hasMore) {
            activity.searchUsers(activity.keyword, true);
        } else {
            activity.loadFollowers(true);
        }
    }
}
