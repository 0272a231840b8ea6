/*
 * Pull-to-refresh callbacks for RapRadioActivity. Each pull starts three loads from the activity
 * in this order: radio detail, comments, then the recommend list.
 */
package com.solnelix.lor.musician;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import com.solnelix.lor.utils.LogUtil;

class RefreshHandler implements PtrHandler {
    final RapRadioActivity activity;


    @Override
    public void onRefreshBegin(PtrFrameLayout paramPtrFrameLayout) {
        LogUtil.logError("RapRadioActivity", "刷新");
        this.activity.loadRadioDetail();
        this.activity.refreshComments();
        this.activity.loadRecommendList();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout paramPtrFrameLayout, View paramView1, View paramView2) {
        // Uses the library's default check against sourceListView in place of the content view the
        // layout passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(paramPtrFrameLayout, this.activity.sourceListView, paramView2);
    }

    RefreshHandler(RapRadioActivity activity) {
        this.activity = activity;
    }
}
