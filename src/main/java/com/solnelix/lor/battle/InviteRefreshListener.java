/*
 * Pull-to-refresh hook for the invite list. A pull reruns the current keyword search in replace
 * mode, and is allowed only when activity.listView, not the passed content view, is scrolled to
 * its top.
 */
package com.solnelix.lor.battle;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

class InviteRefreshListener implements in.srain.cube.views.ptr.PtrHandler {
    final InviteBattleActivity activity;

    InviteRefreshListener(InviteBattleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.searchUsers(activity.keyword, false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
