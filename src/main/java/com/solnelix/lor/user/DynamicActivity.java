/*
 * Lists one user's news items in a pull-to-refresh list, with FeedAdapter over dataList. onCreate
 * picks the uid, wires the refresh and last-item listeners, and starts the first load. refreshData
 * asks for offset 0 with no timestamp; loadMoreData asks from dataList.size() with lastTimeStamp.
 * dataList, lastTimeStamp and hasMore are not written in this class; the handlers passed to the
 * requests receive the results.
 */
package com.solnelix.lor.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.FeedAdapter;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;

/**
 * The news of one user (getnews type 1): the "bean" extra's user, or the signed-in user. Pulling
 * down reloads the first page; pulling up or reaching the last row loads the next one.
 */
public class DynamicActivity extends BaseActivity implements View.OnClickListener {

	PullToRefreshListView listView;
	FeedAdapter adapter;
	/**
	 * Shared by reference with the adapter, so rows added to it show up in the list.
	 */
	ArrayList dataList = new ArrayList();
	/**
	 * Requests ask for 20 items at a time.
	 */
	int pageSize = 20;
	long lastTimeStamp;
	boolean hasMore;
	private TextView emptyView;
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic);
		UserBean bean = (UserBean) getIntent().getSerializableExtra("bean");
		// Falls back to the stored uid when there is no bean or the bean has no uid.
		uid = bean != null && bean.getUid() != null ? bean.getUid() : PreferenceStore.getUid();

		findViewById(R.id.backBtn).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText("动态");
		emptyView = (TextView) findViewById(R.id.emptyView);
		emptyView.setOnClickListener(this);

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		adapter = new FeedAdapter(this, dataList, true, uid);
		listView.setAdapter(adapter);
		// Only pull-down is enabled; more rows load through the last-item listener.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new DynamicRefreshListener(this));
		listView.setOnLastItemVisibleListener(new DynamicLastItemListener(this));
		refreshData();
	}

	final void refreshData() {
		// Type 1, offset 0 and timestamp 0 request the newest page from scratch.
		ApiRequests.getNewsList(uid, 1, 0, pageSize, 0L, new DynamicRefreshHandler(this));
	}

	final void loadMoreData() {
		// The offset is the number of rows already loaded; with 40 rows the next page starts at
		// 40.
		ApiRequests.getNewsList(uid, 1, dataList.size(), pageSize, lastTimeStamp,
				new DynamicLoadMoreHandler(this));
	}

	/**
	 * A failed first load leaves a tap-to-retry hint in place of the empty list.
	 */
	final void onLoadFailed() {
		// A failure while rows are already shown leaves the list as it is and shows no hint.
		if (dataList.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	final void clearEmptyState() {
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.emptyView:
			// The hint is hidden before retrying; if the retry fails with the list still empty,
			// onLoadFailed shows it again.
			clearEmptyState();
			refreshData();
			break;
		}
	}
}
