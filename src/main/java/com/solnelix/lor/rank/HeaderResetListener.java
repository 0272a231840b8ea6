/*
 * Implements h for a RankListFragment; its a() has an empty body.
 */
package com.solnelix.lor.rank;

class HeaderResetListener implements in.srain.cube.views.ptr.h {
    final RankListFragment fragment;

    HeaderResetListener(RankListFragment f) {
        fragment = f;
    }

    @Override
    public void a() {

    }

}
