/*
 * Connects the pull-to-refresh frame of UserWorksFragment2 to a first-page load, allowing the pull
 * only when the fragment's list view can be pulled down.
 */
package com.solnelix.lor.user;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class WorksRefreshHandler implements PtrHandler {

    final UserWorksFragment2 fragment;

    WorksRefreshHandler(UserWorksFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        UserWorksFragment2.requestWorks(fragment, false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The fragment's listView is checked instead of the content view the frame passes in.
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

}
