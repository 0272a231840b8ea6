/*
 * Shows a paged music list from ApiRequests.getMusicList, filtered by the musicType argument and
 * filled by HotRefreshCallback and HotLoadMoreCallback, which write straight into this fragment's
 * package-level fields. onActivityCreated wires the XListView, enables both pull actions and
 * starts an auto refresh. A refresh asks for offset 0 with timestamp 0, and load-more asks for
 * offset items.size() with the stored timeStamp. EventBus is registered in onCreate and
 * unregistered in onDestroy. Its events redraw rows, update collected flags in place, or reload
 * page one.
 */
package com.solnelix.lor.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.model.Stub;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.widget.XListView;
import com.solnelix.lor.widget.XListViewListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HotAccompanyFragment extends ProgressContentFragment implements
	View.OnClickListener, XListViewListener {
	private View rootView;
	/**
	 * type picks list code 103 or 3 and the adapter tag; musicType is read from the fragment
	 * arguments.
	 */
	private int type,musicType;
	XListView listView;
	AccompanyAdapter adapter;
	/**
	 * Shared with both callbacks: a refresh replaces its contents, and load-more appends to it.
	 */
	ArrayList<AccompanyBean> items = new ArrayList<AccompanyBean>();
	ArrayList<AccompanyBean> newItems = new ArrayList<AccompanyBean>();
	int pageSize = 20;
	/**
	 * Cursor for load-more, written by a refresh and by the first load-more; the refresh request
	 * itself always sends 0.
	 */
	long timeStamp = 0;
	// 在刷新和加载更多时显示不同的loading提示
	boolean isRefresh=true;
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void onPullStart() {
	}

	@Override
	public void onLoadMore() {
		// Requests the next page with no login check.
		ensureContentViews();

	}

	/**
	 * Example: with 60 rows listed and pageSize 20, this requests 20 rows from offset 60.
	 */
	private void ensureContentViews() {
		if(isRefresh){
			this.setContentShown(false);
		}
		HotLoadMoreCallback mCallback = new HotLoadMoreCallback(this);
		if (type == 1) {
			ApiRequests.getMusicList(items.size(), pageSize, 103, null,
				timeStamp, mCallback,musicType);
		} else {
			ApiRequests.getMusicList(items.size(), pageSize, 3, null,
				timeStamp, mCallback,musicType);
		}
	}

	/**
	 * hasMore is not read. Load-more is re-enabled by onRefresh and turned off by
	 * HotLoadMoreCallback on a short page. Pull-to-refresh stays off while the progress view
	 * covers the content.
	 */
	public void finishLoad(boolean hasMore) {
		listView.setPullRefreshEnable(isContentShown());
		listView.stopRefresh();
		listView.stopLoadMore();

	}

	@Override
	public void onRefresh() {
		listView.setPullRefreshEnable(true);
		// Turns load-more back on, in case a short page switched it off, before requesting page
		// one.
		listView.setPullLoadEnable(true);
		refresh();

	}

	private void refresh() {
		HotRefreshCallback mCallback = new HotRefreshCallback(this);
		// Uses the same codes as ensureContentViews, but from offset 0 with timestamp 0.
		if (type == 1) {
			ApiRequests.getMusicList(0, pageSize, 103, null,
				0L, mCallback,musicType);
		} else {
			ApiRequests.getMusicList(0, pageSize, 3, null,
				0L, mCallback,musicType);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(rootView);
		// Tapping the base class's empty view retries with a load-more request.
		getView().findViewById(android.R.id.empty).setOnClickListener(this);
		listView = (XListView) rootView.findViewById(R.id.xlistview_music_list);
		if (type == 1) {
			adapter = new AccompanyAdapter(getActivity(), items, "battle",
				null);
		} else {
			adapter = new AccompanyAdapter(getActivity(), items,
				"HotAccompanyFragment48", null);
		}
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.autoRefresh();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case android.R.id.empty:
				ensureContentViews();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
		 
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Requires arguments that hold musicType; if no arguments were set, getArguments returns
		// null and this throws.
		musicType = getArguments().getInt("musicType");
		// Kept for onActivityCreated, which passes it to setContentView; the framework receives
		// the base class's view.
		rootView = inflater.inflate(R.layout.fragment_hot_recommend, null);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Statuses 0 to 5 only redraw the rows, and others are ignored. The null check covers events
	 * that arrive before the adapter exists.
	 */
	public void onEventMainThread(PlayBean playBean) {
		switch (playBean.getStatus()) {
		case 0:
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		case 1:
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		case 2:
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		case 3:
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		case 4:
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		case 5:
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	/**
	 * For track id 2, the event carries an item id in its track name and the collected state in
	 * its locked flag. Every row with that id is updated in place, without a reload.
	 */
	public void onEventMainThread(TrackBean trackBean) {
		switch (trackBean.getTrackId()) {
		case 2:
			String acid = trackBean.getTrackName();
			boolean isCollected=trackBean.isLocked();
			for (int i = 0; i < items.size(); i++) {
			    if(items.get(i).getId().equals(acid)){
			        items.get(i).setIsCollect(isCollected);
			    }
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * Any Stub event reloads page one.
	 */
	public void onEventMainThread(Stub stub) {
		this.refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same tag as onResume, so each pause ends the session that the resume started.
		AppUtils.endAnalyticsSession("HotAccompanyFragment48");
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils.startAnalyticsSession("HotAccompanyFragment48");
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
