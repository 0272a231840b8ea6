/*
 * Connects pull-to-refresh on the network search screen to
 * OnNetSearchUserActivity.loadData(false), which reloads the first page.
 */
package com.solnelix.lor.pointuser;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class PtrRefreshListener implements in.srain.cube.views.ptr.PtrHandler {
    final OnNetSearchUserActivity activity;

    PtrRefreshListener(OnNetSearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadData(false);
    }

    /**
     * The pull is allowed only when the result list cannot scroll further up; this is checked
     * against the activity's listView, not the content view passed in.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
