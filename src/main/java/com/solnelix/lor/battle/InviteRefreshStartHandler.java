/*
 * Keeps a reference to the invite activity; its a() method has an empty body.
 */
package com.solnelix.lor.battle;

class InviteRefreshStartHandler implements in.srain.cube.views.ptr.h {
    final InviteBattleActivity activity;

    InviteRefreshStartHandler(InviteBattleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }
}
