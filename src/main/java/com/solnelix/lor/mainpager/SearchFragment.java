/*
 * Runs a tag search. It first shows a grid of hot tags from getHotTag; once a keyword is searched,
 * it hides the grid and pages results from ApiRequests.searchTag into a ListView through
 * SingerCardAdapter. Grid taps come back through SearchSuggestionListener into search().
 * SearchResultCallback fills resultList, while SearchPageCallback fills dataList, timeStamp and
 * the load-more state. Every view and inputMethodManager is set in onActivityCreated, which
 * search() and the listeners depend on, and ensureContentViews returns to the grid and drops the
 * previous results.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends ProgressContentFragment implements
		View.OnClickListener {

	TagAdapter gridAdapter;
	GridView gridView;
	/**
	 * Hot tags for the grid, shared with gridAdapter and replaced as a whole by
	 * SearchResultCallback.
	 */
	List resultList = new ArrayList();

	SingerCardAdapter listAdapter;
	private ListView listView;
	/**
	 * Search results shared with listAdapter; its size is the offset for load-more requests.
	 */
	List dataList = new ArrayList();

	PtrClassicFrameLayout refreshLayout;
	LoadMoreListViewContainer loadMoreContainer;
	RelativeLayout emptyLayout;
	private TextView emptyView3;
	private String keyword;
	private View rootView;
	private final String TAG = "SearchLaberFragment";
	/**
	 * Set from a first page's response and resent with each load-more.
	 */
	long timeStamp = 0;
	InputMethodManager inputMethodManager;

	/**
	 * Needs gridView to be found already; onActivityCreated looks it up before calling this.
	 */
	private void initViews(View view) {
		gridAdapter = new TagAdapter(getActivity(), resultList,
				R.layout.hot_search_item);
		gridAdapter.setOnTagSelectListener(new SearchSuggestionListener(this));
		gridView.setAdapter(gridAdapter);

		listView = (ListView) view.findViewById(R.id.search_list_view);
		listAdapter = new SingerCardAdapter(getActivity(), dataList,
				R.layout.singer_card_item_view);
		listView.setAdapter(listAdapter);

		refreshLayout = (PtrClassicFrameLayout) view
				.findViewById(R.id.parent_refresh_layout);
		refreshLayout.setPtrHandler(new SearchRefreshListener(this));
		PtrClassicDefaultHeader header = (PtrClassicDefaultHeader) refreshLayout
				.getHeaderView();
		header.a(new SearchRefreshHandler(this));

		loadMoreContainer = (LoadMoreListViewContainer) view
				.findViewById(R.id.parent_load_more_list_view_container);
		loadMoreContainer.setOnScrollListener(new SearchLoadScrollListener(this));
		loadMoreContainer.useDefaultFooter();
		loadMoreContainer.setShowLoadingForFirstPage(true);
		loadMoreContainer.setLoadMoreHandler(new SearchLoadMoreListener(this));
	}

	/**
	 * The page size is fixed at 20 here and must match the 20 that SearchPageCallback compares
	 * against. Example: after one full page, a load-more asks from offset 20 with the stored
	 * timeStamp.
	 */
	final void loadData(boolean loadMore) {

		SearchPageCallback pageCallback = new SearchPageCallback(this, loadMore);
		if (loadMore) {
			ApiRequests.searchTag(dataList.size(), 20,
					keyword, timeStamp, pageCallback);
		} else {
			ApiRequests.searchTag(0, 20, keyword,
					0L, pageCallback);
		}
	}

	/**
	 * Switches from the hot-tag grid to the result list, hiding both empty views.
	 */
	private void showListView() {
		if (emptyView3 != null) {
			emptyView3.setVisibility(View.GONE);
		}

		if (gridView != null) {
			gridView.setVisibility(View.GONE);
		}
		if (listView != null) {
			listView.setVisibility(View.VISIBLE);
		}
		if (emptyLayout != null) {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps the progress state until SearchResultCallback shows the grid or the empty state.
	 */
	private void loadHotSearch() {

		setContentShown(false);
		ApiRequests.getHotTag(new SearchResultCallback(this));
	}

	public void search(String keyword) {
		// keyword must be non-null because it is trimmed; blank or whitespace-only input gets a
		// toast and sends nothing.
		if (TextUtils.isEmpty(keyword.trim())) {
			ToastUtil.showShortToast("搜索内容不能为空");
		} else {
			// Before the list view exists, nothing is sent and the keyword is not stored.
			if (listView != null) {
				this.keyword = keyword;
				// The list is shown at once; earlier rows stay until SearchPageCallback clears and
				// refills dataList.
				loadData(false);
				showListView();
			}
		}
	}

	/**
	 * Stores the keyword even when search() returns early because the views are not yet found.
	 */
	public void searchKeyword(String keyword) {
		this.keyword = keyword;
		search(this.keyword);
	}

	/**
	 * Back to the hot-tag grid. dataList is emptied and redrawn, so a later load-more would start
	 * from offset 0.
	 */
	public void ensureContentViews() {
		if (emptyView3 != null) {
			emptyView3.setVisibility(View.VISIBLE);
		}

		if (gridView != null) {
			gridView.setVisibility(View.VISIBLE);
		}

		if (listView != null) {
			listView.setVisibility(View.GONE);
		}
		if (emptyLayout != null) {
			emptyLayout.setVisibility(View.GONE);
		}
		if (dataList != null) {
			dataList.clear();

			if (listAdapter != null) {
				listAdapter.notifyDataSetChanged();

			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setContentView(rootView);

		// A click on the base class's empty view retries: the keyword search if one is set,
		// otherwise the hot tags.
		getView().findViewById(android.R.id.empty).setOnClickListener(this);
		gridView = (GridView) rootView.findViewById(R.id.search_grid_view);
		// Assigned before GridScrollListener is attached, because that listener uses it on every
		// scroll-state change.
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		gridView.setOnScrollListener(new GridScrollListener(this));
		emptyView3 = (TextView) rootView.findViewById(R.id.empty_view);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_layout);
		// initViews must follow the gridView lookup, and loadHotSearch runs last so that its
		// callback finds every view set.
		initViews(rootView);
		loadHotSearch();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case android.R.id.empty:
			// TextUtils.isEmpty treats null and "" alike, so a fragment that has never searched
			// reloads the hot tags.
			if (!TextUtils.isEmpty(keyword)) {
				loadData(false);
			} else {
				loadHotSearch();
			}
		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_search_label, null);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics session that onResume opens under the same name.
		AppUtils.endAnalyticsSession("SearchLaberFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils.startAnalyticsSession("SearchLaberFragment");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
