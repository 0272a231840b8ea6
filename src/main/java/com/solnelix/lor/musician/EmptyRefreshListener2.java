/*
 * Implements h with an empty a() method, so invoking it has no effect on the song form detail
 * activity.
 */
package com.solnelix.lor.musician;

import in.srain.cube.views.ptr.h;

class EmptyRefreshListener2 implements h {

    final SongFormDetailActivity activity;

    EmptyRefreshListener2(SongFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }
}
