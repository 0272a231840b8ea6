/*
 * Runs a paged music search with two states: before a search, a search bar shows a hot list loaded
 * through KeywordSearchDelegate; after search(), the bar is hidden and a ListView is filled from
 * ApiRequests.searchMusic. loadData issues every searchMusic request, whether it comes from
 * search, pull-to-refresh or load-more, and HotMusicPageCallback writes the results back into
 * dataList, timeStamp and the load-more container. Views and inputMethodManager exist only after
 * onActivityCreated, which wires every listener and then calls resetSearch. PlayBean events from
 * EventBus redraw both the adapter and the delegate.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.rank.HotMusicAdapter;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

public class HotMusicFragment extends ProgressContentFragment implements
		View.OnClickListener {

	/**
	 * Backed by dataList; HotMusicPageCallback calls notifyDataSetChanged on it after each page is
	 * parsed.
	 */
	HotMusicAdapter rankAdapter;
	private KeywordSearchDelegate playController;
	private View searchBar;
	private ListView listView;
	PtrClassicFrameLayout refreshLayout;
	LoadMoreListViewContainer loadMoreContainer;
	InputMethodManager inputMethodManager;
	/**
	 * Shared with rankAdapter and HotMusicPageCallback. Its size is the offset for the next
	 * load-more request, so it must only grow by appended pages between a first load and its
	 * load-mores.
	 */
	ArrayList dataList = new ArrayList();
	/**
	 * Rows per request. HotMusicPageCallback compares the count of rows received against it to
	 * decide whether another page may exist.
	 */
	int pageSize = 20;
	private String keyword;
	private View rootView;
	/**
	 * Set from the first page's response and sent back with each load-more; first loads send 0
	 * instead.
	 */
	long timeStamp = 0;

	/**
	 * Shown by the page callback when a search leaves dataList with no rows at all.
	 */
	View emptyView4;

	/**
	 * A first load asks for offset 0 with timestamp 0, and its callback replaces dataList. A
	 * load-more asks from dataList.size() with the stored timeStamp and appends: for example,
	 * after two full pages of 20 it asks from offset 40.
	 */
	final void loadData(boolean loadMore) {

		HotMusicPageCallback pageCallback = new HotMusicPageCallback(this,
				loadMore);

		if (loadMore) {

			ApiRequests.searchMusic(dataList.size(), pageSize, 2, keyword,
					timeStamp, pageCallback);
		} else {
			ApiRequests.searchMusic(0, pageSize, 2, keyword, 0L,
					pageCallback);
		}

	}

	public void search(String keyword) {
		// Nothing happens before onActivityCreated has found both views.
		if (listView != null && searchBar != null) {
			// Only the exact empty string is rejected with a toast; whitespace-only or null
			// keywords are stored and sent.
			if ("".equals(keyword)) {
				ToastUtil.showShortToast("搜索内容不能为空");
			} else {
				searchBar.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				this.keyword = keyword;
				loadData(false);
			}
		}
	}

	/**
	 * Stores the keyword before delegating, so it is kept even when search() returns early because
	 * the views are not yet found.
	 */
	public void searchKeyword(String keyword) {
		this.keyword = keyword;
		search(this.keyword);
	}

	/**
	 * Returns to the pre-search layout: search bar visible, result list and empty-result layout
	 * hidden. dataList is left as it is, and the null checks allow calls before the views exist.
	 */
	public void ensureContentViews() {
		if (searchBar != null) {
			searchBar.setVisibility(View.VISIBLE);
		}
		if (listView != null) {
			listView.setVisibility(View.GONE);
		}
		if (emptyView4 != null) {
			emptyView4.setVisibility(View.GONE);
		}
	}

	/**
	 * Puts the content behind the progress state until HotMusicRetryHandler shows the content or
	 * the empty state. playController must already exist, so this may only run after
	 * onActivityCreated has created it.
	 */
	public void resetSearch() {
		setContentShown(false);
		ensureContentViews();
		playController.loadHotUsers(new HotMusicRetryHandler(this));

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// rootView comes from onCreateView and must be in place before the lookups below.
		setContentView(rootView);
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A tap on the base class's empty view retries through onClick, which calls resetSearch.
		getView().findViewById(android.R.id.empty).setOnClickListener(this);
		listView = (ListView) rootView.findViewById(R.id.list_view);
		emptyView4 = rootView.findViewById(R.id.empty_layout);
		ImageView emptyIcon = (ImageView) rootView
				.findViewById(R.id.empty_icon);
		TextView emptyText = (TextView) rootView.findViewById(R.id.empty_text);
		emptyIcon.setImageResource(R.drawable.icon_empty_no_result);
		emptyText.setText("搜索不到任何内容");
		// The adapter is handed the same dataList instance that the page callback fills, so
		// notifyDataSetChanged is enough to show new rows.
		rankAdapter = new HotMusicAdapter(getActivity(), dataList, false,
				false, null);

		rankAdapter.setSource(7);
		listView.setAdapter(rankAdapter);

		refreshLayout = (PtrClassicFrameLayout) rootView
				.findViewById(R.id.parent_refresh_layout);
		// HotMusicRefreshListener calls loadData(false) when a refresh begins.
		refreshLayout.setPtrHandler(new HotMusicRefreshListener(this));
		PtrClassicDefaultHeader header = (PtrClassicDefaultHeader) refreshLayout
				.getHeaderView();
		header.a(new HotMusicRefreshHandler(this));

		loadMoreContainer = (LoadMoreListViewContainer) rootView
				.findViewById(R.id.parent_load_more_list_view_container);
		loadMoreContainer.setOnScrollListener(new HotMusicLoadScrollListener(this));
		loadMoreContainer.useDefaultFooter();
		loadMoreContainer.setShowLoadingForFirstPage(true);
		// Each load-more trigger calls loadData(true), which appends the next page after the rows
		// already held.
		loadMoreContainer.setLoadMoreHandler(new HotMusicLoadMoreListener(this));
		searchBar = rootView.findViewById(R.id.searchbar);

		// A second list inside the search bar is given to KeywordSearchDelegate; scrolling it also
		// hides the keyboard.
		ListView lv = (ListView) rootView
				.findViewById(R.id.lv_hot_music_search);
		lv.setOnScrollListener(new HotMusicScrollListener(this));
		ensureContentViews();
		// The delegate is created here, before resetSearch, which calls loadHotUsers on it.
		playController = new KeywordSearchDelegate();
		playController.init(getActivity(), lv, 2);

		resetSearch();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case android.R.id.empty:

			resetSearch();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered from onCreate until onDestroy, so events can arrive before the views or
		// adapters exist; onEventMainThread checks for null for that reason.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent and kept for onActivityCreated, which passes it to
		// setContentView; the view returned here comes from the base class.
		rootView = inflater.inflate(R.layout.activity_keyword_search, null);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus delivers PlayBean posts here on the main thread. Statuses 0 to 5 each redraw the
	 * result list and refresh the delegate; any other status is ignored.
	 */
	public void onEventMainThread(PlayBean play) {
		switch (play.getStatus()) {
		case 0:
			if (rankAdapter != null) {
				rankAdapter.notifyDataSetChanged();
			}
			if (playController != null) {
				playController.refresh();
			}
			break;
		case 1:
			if (rankAdapter != null) {
				rankAdapter.notifyDataSetChanged();
			}
			if (playController != null) {
				playController.refresh();
			}
			break;
		case 2:
			if (rankAdapter != null) {
				rankAdapter.notifyDataSetChanged();
			}
			if (playController != null) {
				playController.refresh();
			}
			break;
		case 3:
			if (rankAdapter != null) {
				rankAdapter.notifyDataSetChanged();
			}
			if (playController != null) {
				playController.refresh();
			}
			break;
		case 4:
			if (rankAdapter != null) {
				rankAdapter.notifyDataSetChanged();
			}
			if (playController != null) {
				playController.refresh();
			}
			break;
		case 5:
			if (rankAdapter != null) {
				rankAdapter.notifyDataSetChanged();
			}
			if (playController != null) {
				playController.refresh();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics session that onResume opens under the same name.
		AppUtils.endAnalyticsSession("HotMusicFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils.startAnalyticsSession("HotMusicFragment");
	}
}
