/*
 * Implements h for a ThreeRankFragment; its a() has an empty body.
 */
package com.solnelix.lor.rank;

class FragmentHeaderResetListener implements in.srain.cube.views.ptr.h {
    final ThreeRankFragment fragment;

    FragmentHeaderResetListener(ThreeRankFragment f) {
        fragment=f;
    }
    @Override
    public void a() {
        
    }
}
