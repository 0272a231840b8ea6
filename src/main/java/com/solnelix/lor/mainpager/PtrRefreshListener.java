/*
 * Pull-to-refresh handler for AttentionFragment: each pull reloads the first page, and a pull is
 * allowed only when the library's default check finds fragment.listView can be pulled down, that
 * is, when it is scrolled to its top.
 */
package com.solnelix.lor.mainpager;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * PtrRefreshListener
 * 下拉刷新
 *
 */
class PtrRefreshListener implements PtrHandler {
	final AttentionFragment fragment;
	
    PtrRefreshListener(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadFirstPage();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }
}
