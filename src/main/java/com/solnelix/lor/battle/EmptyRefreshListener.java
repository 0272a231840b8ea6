/*
 * Passed to the refresh header through a; its a() body is empty, so those calls do nothing.
 */
package com.solnelix.lor.battle;

class EmptyRefreshListener implements in.srain.cube.views.ptr.h {

    final BattleAccompanyFragment fragment;

    EmptyRefreshListener(BattleAccompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
    }
}
