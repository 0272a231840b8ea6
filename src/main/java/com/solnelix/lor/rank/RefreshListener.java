package com.solnelix.lor.rank;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Hooks RankListFragment into the pull-to-refresh frame.
 */
class RefreshListener implements in.srain.cube.views.ptr.PtrHandler {
    final RankListFragment fragment;

    RefreshListener(RankListFragment f) {
        fragment = f;
    }

    // a refresh reloads the first page
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull replaces the items instead of appending to them.
        fragment.ensureContentViews();
    }

    // the library helper decides against the fragment's list view
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                     View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);

    }

}
