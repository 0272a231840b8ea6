/*
 * Shows a paged list of items that the callbacks mark as collected, fetched with
 * ApiRequests.getFavList and filled by CollectRefreshCallback and CollectLoadMoreCallback, which
 * write straight into this fragment's package-level fields. onActivityCreated wires the XListView
 * and starts an auto refresh. onRefresh asks for offset 0 with timestamp 0, and onLoadMore asks
 * for offset items.size() with the stored timeStamp. The callbacks share items, newItems,
 * timeStamp, isRefresh, listView and the adapter with this class. EventBus is registered in
 * onCreate and unregistered in onDestroy, and its events either redraw the rows or reload page
 * one.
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
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.XListView;
import com.solnelix.lor.widget.XListViewListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CollectAccompanyFragment extends ProgressContentFragment implements
		View.OnClickListener, XListViewListener {
	private View switchView;
	View emptyView5;
	private View rootView;
	XListView listView;
	AccompanyAdapter adapter;
	/**
	 * Overwritten by both callbacks with the timeStamp of each response they parse.
	 */
	long lastTimeStamp = 0;
	/**
	 * Page length sent with every request; a response with fewer rows than this tells the
	 * callbacks there is nothing more to load.
	 */
	int pageSize = 20;
	ArrayList<AccompanyBean> items = new ArrayList<AccompanyBean>();
	ArrayList<AccompanyBean> newItems = new ArrayList<AccompanyBean>();
	private int type;
	/**
	 * Cursor sent with load-more requests. Every successful refresh sets it, and so does the first
	 * successful load-more; refresh requests always send 0 instead.
	 */
	long timeStamp = 0;
	/**
	 * Stays true until CollectLoadMoreCallback gets its first ret 200. While it is true, load-more
	 * hides the content behind the progress view, and failures switch to the empty state.
	 */
	boolean isRefresh = true;

	/**
	 * Must be set before onActivityCreated. Type 1 picks list code 3 and the "battle" adapter tag;
	 * any other value picks code 2 and this fragment's name as the tag.
	 */
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void onPullStart() {
	}

	@Override
	public void onLoadMore() {
		// A logged-out user gets no request; the indicators close and load-more is disabled
		// instead.
		if (PreferenceStore.isOnLogin()) {
			ensureContentViews();
		} else {
			finishLoad(false);
		}
	}

	/**
	 * Example: with 40 rows already listed and pageSize 20, this asks for 20 more from offset 40,
	 * sending the timeStamp kept from the last refresh.
	 */
	private void ensureContentViews() {
		if (isRefresh) {
			this.setContentShown(false);
		}
		CollectLoadMoreCallback mCallback = new CollectLoadMoreCallback(this);
		if (type == 1) {
			ApiRequests.getFavList(3, null, items.size(), pageSize, timeStamp,
					mCallback);
		} else {
			ApiRequests.getFavList(2, null, items.size(), pageSize, timeStamp,
					mCallback);
		}

	}

	/**
	 * Pull-to-refresh stays off while the progress view covers the content, and load-more is
	 * enabled only when hasMore is true.
	 */
	public void finishLoad(boolean hasMore) {
		listView.setPullRefreshEnable(isContentShown());
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setPullLoadEnable(hasMore);

	}

	@Override
	public void onRefresh() {
		listView.setPullRefreshEnable(true);
		listView.showRefreshing();
		listView.resetFooter();
		refresh();

	}

	private void refresh() {
		CollectRefreshCallback mCallback = new CollectRefreshCallback(this);
		if (type == 1) {
			ApiRequests.getFavList(3, null, 0, pageSize, 0L, mCallback);
		} else {
			ApiRequests.getFavList(2, null, 0, pageSize, 0L, mCallback);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// rootView comes from onCreateView, so that must run first; it becomes the content under
		// the base class's progress and empty states.
		setContentView(rootView);
		// Tapping the base class's empty view retries with a load-more request.
		getView().findViewById(android.R.id.empty).setOnClickListener(this);
		emptyView5=rootView.findViewById(R.id.empty_view_fav);
		switchView = rootView.findViewById(R.id.websocket_switch_view);
		switchView.setOnClickListener(this);
		listView = (XListView) rootView.findViewById(R.id.xlistview_music_list);
		if (type == 1) {
			adapter = new AccompanyAdapter(getActivity(), items, "battle", null);
		} else {
			adapter = new AccompanyAdapter(getActivity(), items,
					"CollectAccompanyFragment", null);
		}
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.autoRefresh();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case android.R.id.empty:
			ensureContentViews();
			break;
		case R.id.websocket_switch_view:
			((AccompanyActivity_150) getActivity()).setCurrentPage(0);
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Paired with the unregister in onDestroy; the three onEventMainThread methods are the
		// handlers.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept for onActivityCreated; the view returned to the framework is the base class's, not
		// this layout.
		rootView = inflater.inflate(R.layout.fragment_search_recommend, null);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Statuses 0 to 5 all just redraw the rows, and other statuses are ignored. The null check
	 * covers events that arrive before onActivityCreated has built the adapter.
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
	 * Track id 2 reloads page one; other ids are ignored.
	 */
	public void onEventMainThread(TrackBean trackBean) {
		switch (trackBean.getTrackId()) {
		case 2:
			refresh();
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
		// Uses the same tag as onResume, so each pause ends the session that the matching resume
		// started.
		AppUtils.endAnalyticsSession("CollectAccompanyFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils.startAnalyticsSession("CollectAccompanyFragment");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
