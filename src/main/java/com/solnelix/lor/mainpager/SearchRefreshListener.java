/*
 * Handles pull-to-refresh for SearchFragment: a refresh that begins reloads the first page with
 * loadData(false).
 */
package com.solnelix.lor.mainpager;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class SearchRefreshListener implements PtrHandler {
	final SearchFragment parent;

	SearchRefreshListener(SearchFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {

		parent.loadData(false);

	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View header) {
		// Returning false tells the frame layout it cannot start a refresh, so dragging does not
		// trigger onRefreshBegin.
		return false;
	}
}
