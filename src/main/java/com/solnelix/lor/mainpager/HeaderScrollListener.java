/*
 * Shows or hides the title-bar name on each scroll of the works list, depending on how far the
 * profile header has moved up.
 */
package com.solnelix.lor.mainpager;

import android.view.View;
import android.widget.AbsListView;

import com.solnelix.lor.utils.AppUtils;

class HeaderScrollListener implements AbsListView.OnScrollListener {

	final SingerFragment owner;

	HeaderScrollListener(SingerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		View header = owner.headerView;
		// getTop turns negative as the header scrolls up, so the name shows once it passes the 100
		// dp threshold, e.g. −350 against 300 px.
		if (header.getTop() < -AppUtils.dipToPx(owner.getActivity(), 100.0F))
			owner.titleBarName.setVisibility(View.VISIBLE);
		else
			owner.titleBarName.setVisibility(View.GONE);

	}

}
