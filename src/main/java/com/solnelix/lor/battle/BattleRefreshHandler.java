/*
 * Connects the pull-to-refresh frame to OnlineBattleFragment. A pull starts a fresh first-page
 * load through loadBattles(false). Pulling is allowed only when the given ListView can be pulled
 * down, as judged by PtrDefaultHandler.
 */
package com.solnelix.lor.battle;

import android.view.View;
import android.widget.ListView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class BattleRefreshHandler implements PtrHandler {
    final OnlineBattleFragment fragment;
    final ListView listView;

    BattleRefreshHandler(OnlineBattleFragment fragment,ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadBattles(false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
    }
}
