/*
 * Bridges AlbumDetailActivity to its pull-to-refresh frame. When a pull is released it logs the
 * refresh, then asks the activity to reload the album information and its comments. Whether a pull
 * may start is judged from the activity's listView, not from the content view the frame passes in.
 */
package com.solnelix.lor.musician;

import android.view.View;

import com.solnelix.lor.utils.LogUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AlbumDetailRefreshHandler implements PtrHandler {
    final AlbumDetailActivity activity;

    AlbumDetailRefreshHandler(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        LogUtil.logError("AlbumDetailActivity", "刷新");
        activity.loadAlbumInfo();
        activity.refreshComments();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A refresh may start only when activity.listView is at its top and can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
