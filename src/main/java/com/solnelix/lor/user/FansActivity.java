package com.solnelix.lor.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.OverScroller;

import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.XListView;
import com.solnelix.lor.widget.XListViewListener;
import com.solnelix.lor.widget.XScrollView;

import java.util.ArrayList;

/**
 * Fans of the user passed as "singerId", or of the signed-in user without it. Pages of 20 come
 * from get_follow_fans_list; FansLoadMoreHandler appends, FansRefreshHandler replaces.
 */
public class FansActivity extends BaseNetworkActivity implements XListViewListener {

	XListView listView;
	View footerView;
	UserFansAdapter adapter;
	ArrayList fans = new ArrayList();
	ArrayList dataList = new ArrayList();
	long cursor;
	/** True until the first page has set the cursor. */
	boolean hasMore = true;
	boolean loading;
	OverScroller scroller;
	private String singerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_fans);
		initViews();
		setTitleText("粉丝");
		singerId = getIntent().getStringExtra("singerId");
		if (singerId == null) {
			singerId = PreferenceStore.getUid();
		}
		scroller = new OverScroller(this);
		footerView = findViewById(R.id.emptyView);
		listView = (XListView) findViewById(R.id.listView);
		adapter = new UserFansAdapter(this, fans, null, 1);
		adapter.setMode(1);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnScrollListener(new FansScrollListener(this));
		loadMore();
	}

	private void loadMore() {
		loading = true;
		AccountApi.getFollowFansList(singerId, "fans", fans.size(), 20, cursor,
				new FansLoadMoreHandler(this));
	}

	/**
	 * Ends both pull states; false also closes load-more, as after a short last page.
	 */
	final void onRefreshComplete(boolean more) {
		loading = false;
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setPullLoadEnable(more);
	}

	/**
	 * The XScrollView this list sits in, if any.
	 */
	final XScrollView findScrollView() {
		for (ViewParent p = listView.getParent(); p != null; p = p.getParent()) {
			if (p instanceof XScrollView) {
				return (XScrollView) p;
			}
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.back_row) {
			finish();
		} else {
			// the error page's reload button
			progressView.showLoading();
			loadMore();
		}
	}

	@Override
	public void onPullStart() {
	}

	@Override
	public void onRefresh() {
		loading = true;
		AccountApi.getFollowFansList(singerId, "fans", 0, 20, 0L, new FansRefreshHandler(this));
	}

	@Override
	public void onLoadMore() {
		loadMore();
	}
}
