/*
 * Links the pull-to-refresh frame to BattleAccompanyFragment: a refresh that starts reloads the
 * first page, and a pull may begin only when the fragment's list can be pulled down.
 */
package com.solnelix.lor.battle;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

// pull to refresh listener
class RefreshHandler implements PtrHandler {

    final BattleAccompanyFragment fragment;

    RefreshHandler(BattleAccompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // reload from the first page
        fragment.loadData(false);
    }

    /**
     * Checks fragment.listView rather than the content argument, so the list's scroll position
     * decides.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                     View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView,
                header);
    }
}
