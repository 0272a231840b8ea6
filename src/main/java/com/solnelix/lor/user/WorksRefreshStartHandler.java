/*
 * Registered on the pull header of UserWorksFragment2 with a callback whose body is empty.
 */
package com.solnelix.lor.user;

class WorksRefreshStartHandler implements in.srain.cube.views.ptr.h {

    final UserWorksFragment2 fragment;

    WorksRefreshStartHandler(UserWorksFragment2 fragment) {
        this.fragment = fragment;
    }


    @Override
    public void a() {
    }
}
