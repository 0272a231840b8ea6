/*
 * Shows the list of praises received in an XListView backed by PraiseMeAdapter. The paging state
 * (offset, timeStamp and firstPage) is shared with two response handlers, and both append parsed
 * items to praises. A pull-down refresh runs loadMore, which sends the stored offset and timestamp
 * through PraiseMeLoadHandler. Pulling to load more runs refresh, which requests offset 0 and
 * timestamp 0 through PraiseMeRefreshHandler2. An analytics session is started on resume and ended
 * on pause.
 */
package com.solnelix.lor.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.widget.XListView;
import com.solnelix.lor.widget.XListViewListener;

import java.util.ArrayList;

public class PraiseMeFragment extends BaseFragment implements XListViewListener {
	XListView listView;
	PraiseMeAdapter adapter;
	/**
	 * This raw list is passed to the adapter by reference, so the handlers append here and then
	 * call notifyDataSetChanged.
	 */
	ArrayList praises = new ArrayList();
	ArrayList pageItems = new ArrayList();
	/**
	 * This is the page size sent to the server; the handlers treat a reply shorter than this as
	 * the last page.
	 */
	int pageSize = 10;
	int offset = 0;
	long timeStamp = 0;
	/**
	 * PraiseMeLoadHandler stores the server's timestamp only while this is true, so later pages
	 * keep the first timestamp.
	 */
	boolean firstPage = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View container_comment = inflater.inflate(R.layout.fragment_comments, null);
		listView = (XListView) container_comment.findViewById(R.id.listView);
		adapter = new PraiseMeAdapter(getActivity(), praises);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.autoRefresh();
		return container_comment;
	}

	@Override
	public void onRefresh() {
		// Pull-to-load stays off while this request runs; both handlers turn it back on when a
		// reply succeeds.
		listView.setPullLoadEnable(false);
		loadMore();
	}

	@Override
	public void onLoadMore() {
		listView.showRefreshing();
		listView.resetFooter();
		// Pull refresh is turned off here; finishLoading turns it back on.
		listView.setPullRefreshEnable(false);
		refresh();
	}


	private void refresh() {
		com.loopj.android.http.JsonHttpResponseHandler handler = new PraiseMeRefreshHandler2(this);
		MessageApi.fetchPraiseList(null, 0, pageSize, 2, 0L, handler);
	}


	private void loadMore() {
		com.loopj.android.http.JsonHttpResponseHandler handler = new PraiseMeLoadHandler(this);
		MessageApi.fetchPraiseList(null, offset, pageSize, 2, timeStamp, handler);
	}

	/**
	 * Sets the refresh time from getTimeText, stops the refresh spinner and turns pull refresh
	 * back on.
	 */
	public void finishLoading(boolean hasMore) {
		listView.setRefreshTime(getTimeText());
		listView.stopRefresh();
		listView.setPullRefreshEnable(true);
	}


	@Override
	public void onPause() {
		super.onPause();
		AppUtils.endAnalyticsSession("PraiseMeFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils.startAnalyticsSession("PraiseMeFragment");
	}

	@Override
	public void onPullStart() {

	}

}
