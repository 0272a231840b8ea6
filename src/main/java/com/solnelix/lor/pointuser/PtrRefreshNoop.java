/*
 * Implements the pull-to-refresh library's h interface with an empty a(), so calls to it do
 * nothing.
 */
package com.solnelix.lor.pointuser;

class PtrRefreshNoop implements in.srain.cube.views.ptr.h {
    final OnNetSearchUserActivity activity;

    PtrRefreshNoop(OnNetSearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }
}
