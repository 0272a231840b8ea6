/*
 * Pull-to-refresh handler for the battle detail screen: starting a refresh reloads the battle
 * detail through the activity and requests the first 20 comments through the controller.
 */
package com.solnelix.lor.comment;

import android.view.View;
import android.widget.ListView;

import com.solnelix.lor.battle.BattleDetailActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CommentPullRefreshHandler implements PtrHandler {
    final CommentController controller;
    final ListView listView;
    final BattleDetailActivity activity;

    CommentPullRefreshHandler(CommentController controller, ListView listView, BattleDetailActivity activity) {
        this.controller = controller;
        this.listView = listView;
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.loadBattleDetail();
        this.controller.requestComments(20);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the stored list view can be pulled down, checked against
        // that list rather than the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.listView, header);
    }
}
