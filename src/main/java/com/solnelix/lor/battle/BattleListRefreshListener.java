/*
 * Connects BattleListFragment's pull-to-refresh to a first-page reload.
 */
package com.solnelix.lor.battle;

import android.view.View;
import android.widget.ListView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class BattleListRefreshListener implements PtrHandler {
    final BattleListFragment fragment;
    final ListView listView;

    BattleListRefreshListener(BattleListFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reloads from offset 0; BattleListCallback ends the refresh by calling refreshComplete.
        fragment.loadBattles(false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the stored listView rather than the content argument, so a pull is allowed only
        // when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
    }

}
