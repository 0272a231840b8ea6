/*
 * Pull-header listener for FindFragment; it keeps the fragment, but its callback body is empty.
 */
package com.solnelix.lor.mainpager;

class FindHeaderListener implements in.srain.cube.views.ptr.h {
    final FindFragment fragment;

    FindHeaderListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

    }
}
