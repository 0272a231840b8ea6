package com.solnelix.lor.message;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.R;

import java.util.ArrayList;

/**
 * Followed users' news (type 18 informs): battles they started or answered and works they
 * published, 20 a page. Pull down reloads, pull up appends.
 */
public class MessageDynamicActivity extends BaseNetworkActivity implements
		PullToRefreshBase.OnRefreshListener2 {

	static final int MSG_TYPE_DYNAMIC = 18;
	static final int PAGE_SIZE = 20;

	PullToRefreshListView refreshListView;
	MessageAdapter adapter;
	ArrayList items = new ArrayList();
	/** timeStamp of the first page, sent with every next page. */
	long timeStamp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_dynamic);
		initViews();
		setTitleText("动态");
		refreshListView = (PullToRefreshListView) findViewById(R.id.dynamic_list);
		adapter = new MessageAdapter(this, items);
		refreshListView.setAdapter(adapter);
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(this);
		load(false);
	}

	/** The first page, or with more the page after the items already shown. */
	final void load(boolean more) {
		MessageApi.fetchInformList(more ? items.size() : 0, PAGE_SIZE, MSG_TYPE_DYNAMIC, 0,
				Long.valueOf(more ? timeStamp : 0L), new DynamicListHandler(this, more));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		load(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		load(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_row:
			finish();
			break;
		case R.id.errorButton:
			load(false);
			break;
		default:
			break;
		}
	}
}
