package com.solnelix.lor.user;

/**
 * Load-more hook that asks the fragment for the next page of works.
 */
class WorksLoadMoreHandler implements in.srain.cube.views.ptr.loadmore.e {

    final UserWorksFragment2 fragment;

    WorksLoadMoreHandler(UserWorksFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(in.srain.cube.views.ptr.loadmore.a_2 frame) {
        // true makes the offset the number of works already held.
        UserWorksFragment2.requestWorks(fragment, true);
    }
}
