/*
 * Holds a RapRadioActivity reference and implements the callback a() with an empty body.
 */
package com.solnelix.lor.musician;

class EmptyRefreshListener implements in.srain.cube.views.ptr.h {
    final RapRadioActivity activity;

    @Override
    public void a() {
    }

    EmptyRefreshListener(RapRadioActivity owner) {
        this.activity = owner;
    }
}
