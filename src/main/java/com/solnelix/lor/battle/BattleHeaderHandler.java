/*
 * Registered on BattleListFragment's refresh header; its a() callback has an empty body.
 */
package com.solnelix.lor.battle;

class BattleHeaderHandler implements in.srain.cube.views.ptr.h {
    final BattleListFragment fragment;

    BattleHeaderHandler(BattleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

    }

}
