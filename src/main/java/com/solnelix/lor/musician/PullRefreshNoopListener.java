/*
 * Holds the album detail activity and implements a() with an empty body, so calling it has no
 * effect.
 */
package com.solnelix.lor.musician;

/**
 * 下拉刷新
 */
class PullRefreshNoopListener implements in.srain.cube.views.ptr.h {

    final AlbumDetailActivity activity;

    PullRefreshNoopListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }
}
