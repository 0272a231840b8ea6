/*
 * Connects pull-to-refresh to WeekRankFragment. A pull reloads the first page through
 * ensureContentViews, and a pull is allowed only when the fragment's list is scrolled to its top.
 */
package com.solnelix.lor.rank;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RankRefreshHandler implements PtrHandler {
	final WeekRankFragment fragment;

	RankRefreshHandler(WeekRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		fragment.ensureContentViews();
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Checks the fragment's ListView rather than the content view passed in, so listView must
		// already be set when a pull starts.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
	}

}
