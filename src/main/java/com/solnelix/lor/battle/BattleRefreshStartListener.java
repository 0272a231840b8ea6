/*
 * Listener that OnlineBattleFragment registers on the refresh header; its callback does nothing.
 */
package com.solnelix.lor.battle;

class BattleRefreshStartListener implements in.srain.cube.views.ptr.h {
    final OnlineBattleFragment fragment;

    BattleRefreshStartListener(OnlineBattleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

    }
}
