/*
 * Connects FindFragment's pull-to-refresh frame to the fragment. A pull reruns loadData, and a
 * pull may begin only when the fragment's scroll view can be pulled down; the content view passed
 * in is not used for that check.
 */
package com.solnelix.lor.mainpager;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

class FindRefreshHandler implements in.srain.cube.views.ptr.PtrHandler {
    final FindFragment fragment;

    FindRefreshHandler(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                     View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.scrollView, header);
    }
}
