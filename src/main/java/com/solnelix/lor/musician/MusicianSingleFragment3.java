/*
 * Shows one musician's single tracks in a pull-to-refresh list with paging. The view is inflated
 * in onCreateView, then set as content and wired in onActivityCreated, after which the first page
 * is requested. Pull gestures go through MusicianRefreshListener2 to loadFirstPage or
 * loadNextPage, whose handlers write into songs, pageIndex and the list mode. EventBus playback
 * events redraw the rows, and a user event reloads the first page.
 */
package com.solnelix.lor.musician;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RadioBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 艺人单曲界面
 */
public class MusicianSingleFragment3 extends ProgressContentFragment implements
		View.OnClickListener {

	/**
	 * This list is shared with the adapter and both response handlers, and the handlers change it
	 * in place, so it must stay the same instance the adapter was built with.
	 */
	ArrayList<RadioBean> songs = new ArrayList<RadioBean>();

	PullToRefreshListView listView;
	MusicianWorkAdapter adapter;

	/**
	 * Counts successful first-page loads; zero means nothing has loaded yet, and only then are the
	 * progress placeholder and the empty state shown.
	 */
	int pageIndex = 0;
	private String musicianId; // 艺人id
	private long lastTimeStamp;
	private View rootView;

	public MusicianSingleFragment3() {

	}

	private void initViews(View v) {

		Bundle intent = getArguments();
		if (intent != null) {
			// Reads the key "musicanId" exactly as spelled; when there is no bundle, musicianId
			// stays null.
			musicianId = intent.getString("musicanId");
		}
		listView = (PullToRefreshListView) v.findViewById(R.id.pvlv_contact);
		adapter = new MusicianWorkAdapter(getActivity(), songs,
				R.layout.musician_single_item);
		listView.setAdapter(adapter);

		listView
				.setOnRefreshListener(new MusicianRefreshListener2(
						this));
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");

		// getView() is used here, so initViews must run after the view exists, which
		// onActivityCreated ensures.
		getView().findViewById(android.R.id.empty).setOnClickListener(this);

		loadFirstPage();
	}

	final void loadFirstPage() {
		if (pageIndex == 0) {
			// The progress placeholder appears only before the first successful load, so later
			// refreshes keep the list visible.
			setContentShown(false);
		}
		MusicianListHandler httpRes = new MusicianListHandler(
				this);
		// Requests offset 0, 30 items and timestamp 0.
		ApiRequests.getMusicianRadiosList(0, 30, 0L, httpRes);
	}

	/**
	 * Uses the same page size of 30 as loadFirstPage, so after a full first page the next request
	 * starts at offset 30.
	 */
	final void loadNextPage() {
		MusicianMoreHandler httpRes = new MusicianMoreHandler(
				this);
		// The next page starts after the radios already listed.
		ApiRequests.getMusicianRadiosList(songs.size(), 30, lastTimeStamp, httpRes);

	}

	public MusicianWorkAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onCreateView returns the superclass view, so the inflated rootView is set as content
		// here, before initViews looks up its children.
		setContentView(rootView);
		initViews(rootView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case android.R.id.empty:
			loadFirstPage();
			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration happens in onCreate and is undone in onDestroy, so events can arrive before
		// onActivityCreated creates the adapter; the null checks in the handlers cover that gap.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_contacts, null);
		return super.onCreateView(inflater, container, savedInstanceState);

	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(PlayBean event) {
		// Statuses 0 through 5 all redraw the rows, status 1 also logs, and any other status is
		// ignored.
		switch (event.getStatus()) {
		case 0:
			if (adapter != null)
				adapter.notifyDataSetChanged();
			break;
		case 1:
			LogUtils.logError("MusicianSingleFragment","STATUS_STOP");
			if (adapter != null)
				adapter.notifyDataSetChanged();
			break;
		case 2:
			if (adapter != null)
				adapter.notifyDataSetChanged();
			break;
		case 3:
			if (adapter != null)
				adapter.notifyDataSetChanged();
			break;
		case 4:
			if (adapter != null)
				adapter.notifyDataSetChanged();
			break;
		case 5:
			if (adapter != null)
				adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	public void onEventMainThread(UserBean user) {
		// With pageIndex above zero this replaces the list without showing the progress
		// placeholder.
		loadFirstPage();

	}
}
