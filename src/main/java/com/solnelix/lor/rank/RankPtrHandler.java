/*
 * Connects a pull-to-refresh frame to ThreeRankFragment. Starting a refresh calls the fragment's
 * ensureContentViews, and a pull is allowed only when PtrDefaultHandler finds the fragment's
 * listView can be pulled down. The content view the frame passes in is not used for that check.
 */
package com.solnelix.lor.rank;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RankPtrHandler implements PtrHandler {

    final ThreeRankFragment owner;
    RankPtrHandler(ThreeRankFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.ensureContentViews();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, owner.listView, header);
    }
}
