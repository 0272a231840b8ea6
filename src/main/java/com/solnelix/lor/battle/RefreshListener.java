/*
 * Holds the detail activity and implements in.srain.cube.views.ptr.h with an a() that does
 * nothing.
 */
package com.solnelix.lor.battle;

class RefreshListener implements in.srain.cube.views.ptr.h {
    final BattleDetailActivity activity;

    @Override
    public void a() {
    }

    RefreshListener(BattleDetailActivity activity) {
        this.activity = activity;
    }
}
