package com.solnelix.lor.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.battle.BattleListActivity;

import java.util.ArrayList;

/**
 * Battle messages (type 3 informs): who challenged or answered my battles, newest first, 20 a page.
 * A row opens the battle, an avatar the sender's page.
 */
public class MyBattleMessageActivity extends BaseNetworkActivity {

	static final int MSG_TYPE_BATTLE = 3;
	static final int PAGE_SIZE = 20;

	PullToRefreshListView refreshListView;
	MyBattleMessageAdapter adapter;
	ArrayList battleList = new ArrayList();
	ArrayList pendingList = new ArrayList();
	/** timeStamp of the first page, sent with every next page. */
	long lastId;
	int offset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mybattlemessage);
		initViews();
		setTitleText("对战消息");
		refreshListView = (PullToRefreshListView) findViewById(R.id.battle_message_list);
		adapter = new MyBattleMessageAdapter(this, battleList, R.layout.item_mybattlemessage);
		refreshListView.setAdapter(adapter);
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(new MyBattleRefreshListener(this));
		loadFirstPage();
	}

	final void loadFirstPage() {
		MessageApi.fetchInformList(0, PAGE_SIZE, MSG_TYPE_BATTLE, 0, Long.valueOf(0L),
				new MyBattleFirstPageHandler(this));
	}

	final void loadNextPage() {
		MessageApi.fetchInformList(offset, PAGE_SIZE, MSG_TYPE_BATTLE, 0, Long.valueOf(lastId),
				new MyBattleNextPageHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_row:
			finish();
			break;
		case R.id.emptyMessage:
			// "去看看" on the empty page leads to the battle lists.
			startActivity(new Intent(this, BattleListActivity.class));
			break;
		case R.id.errorButton:
			loadFirstPage();
			break;
		default:
			break;
		}
	}
}
