/*
 * Pull-down refresh handler for the song form detail screen. Starting a refresh calls the
 * activity's loadDetail and then requestRefresh.
 */
package com.solnelix.lor.musician;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import com.solnelix.lor.utils.LogUtil;

class SongFormRefreshHandler implements PtrHandler {

    final SongFormDetailActivity activity;

    SongFormRefreshHandler(SongFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        LogUtil.logError("SongFormDetailActivity", "刷新");
        activity.loadDetail();
        activity.requestRefresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                     View content, View header) {
        // A pull is allowed only when PtrDefaultHandler reports that the activity's listView can
        // be pulled down. That list is checked in place of the content view passed in.
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView,
                header);
    }
}
