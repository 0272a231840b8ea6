/*
 * Connects the load-more container of UserWorksFragment2 to its loader: each load-more request
 * asks for the next page through requestWorks with isLoadMore true.
 */
package com.solnelix.lor.user;

class WorksLoadMoreHandler implements in.srain.cube.views.ptr.loadmore.LoadMoreHandler {

    final UserWorksFragment2 fragment;

    WorksLoadMoreHandler(UserWorksFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(in.srain.cube.views.ptr.loadmore.LoadMoreContainer frame) {
        UserWorksFragment2.requestWorks(fragment, true);
    }
}
