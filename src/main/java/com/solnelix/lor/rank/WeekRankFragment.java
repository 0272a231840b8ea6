/*
 * Shows one weekly ranking as a paged list inside a pull-to-refresh frame. The ranking type comes
 * from ThreeRankActivity.currentPage and picks both the request type and the adapter's row type.
 * ensureContentViews requests the first page, which WeekRankFirstPageCallback puts in place of
 * items. loadNextPage requests from the current row count, and WeekRankPageCallback appends the
 * result. Both callbacks read and write the package-private fields directly, and play-state events
 * from EventBus only redraw the list.
 */
package com.solnelix.lor.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.dao.ApiRequests;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

public class WeekRankFragment extends ProgressContentFragment implements
		View.OnClickListener {
	ListView listView;
	RankListAdapter rankAdapter;
	private ThreeRankActivity rankActivity;
	private View contentView3;
	private int requestType;
	PtrClassicFrameLayout refreshLayout;
	LoadMoreListViewContainer loadMoreContainer;
	private boolean firstLoad = true;
	/**
	 * Incremented on each successful first-page load; only whether it is 0 is tested, to show the
	 * progress view and empty state before any data has arrived.
	 */
	int pageIndex = 0;
	/**
	 * Rows shared with rankAdapter and filled by both callbacks; its size is the offset for the
	 * next page.
	 */
	ArrayList items = new ArrayList();
	int pageSize = 20;
	/**
	 * Sent with every next-page request; nothing here assigns it, so it stays 0.
	 */
	private long lastId = 0;
	private int rankType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registers so onEventMainThread receives PlayBean posts; onDestroy unregisters to release
		// this fragment.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Each status from 0 to 5 only redraws the rows so they reflect the current play state; other
	 * statuses are ignored.
	 */
	public void onEventMainThread(PlayBean playbean) {
		switch (playbean.getStatus()) {
		case 0:
			if (rankAdapter != null) {
				rankAdapter.notifyDataSetChanged();
			}
			break;
		case 1:
			if (rankAdapter != null) {
				rankAdapter.notifyDataSetChanged();
			}
			break;
		case 2:
			if (rankAdapter != null) {
				rankAdapter.notifyDataSetChanged();
			}
			break;
		case 3:
			if (rankAdapter != null) {
				rankAdapter.notifyDataSetChanged();
			}
			break;
		case 4:
			if (rankAdapter != null) {
				rankAdapter.notifyDataSetChanged();
			}
			break;
		case 5:
			if (rankAdapter != null) {
				rankAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case android.R.id.empty:
			ensureContentViews();
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The real content is inflated here, but the base class view is returned; the content is
		// attached later in onActivityCreated.
		contentView3 = inflater.inflate(R.layout.fragment_week_rank, null);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(contentView3);
		initViews(contentView3);
	}

	private void initViews(View view) {
		// The host must be ThreeRankActivity, or this cast throws ClassCastException.
		rankActivity = (ThreeRankActivity) getActivity();
		rankType = rankActivity.currentPage;
		getView().findViewById(android.R.id.empty).setOnClickListener(this);
		listView = (ListView) view.findViewById(R.id.listview);
		rankAdapter = new RankListAdapter(getActivity(), items, true, false,
				null);

		// Each rank page requests its own list type and uses its own row type.
		if (rankType == 21) {
			requestType = 22;
			rankAdapter.setType(12);
		} else if (rankType == 51) {
			requestType = 52;
			rankAdapter.setType(22);
		} else if (rankType == 71) {
			requestType = 72;
			rankAdapter.setType(32);
		}
		// If rankType is none of 21, 51 or 71, requestType stays 0 and the adapter keeps its
		// default type.
		listView.setAdapter(rankAdapter);

		// The inflated root is itself the pull-to-refresh frame.
		refreshLayout = (PtrClassicFrameLayout) view;
		refreshLayout.autoRefresh();
		refreshLayout.setPtrHandler(new RankRefreshHandler(this));

		PtrClassicDefaultHeader ptrHeader = (PtrClassicDefaultHeader) refreshLayout
				.getHeaderView();
		ptrHeader.a(new RankHeaderHandler(this));

		loadMoreContainer = (LoadMoreListViewContainer) view
				.findViewById(R.id.load_more_list_view_container);
		loadMoreContainer.setShowLoadingForFirstPage(true);
		loadMoreContainer.useDefaultFooter();
		loadMoreContainer.setLoadMoreHandler(new RankLoadMoreHandler(this));

		ensureContentViews();
	}

	/**
	 * Requests pageSize rows starting at items.size(). For example, with 40 rows held the offset
	 * is 40, and WeekRankPageCallback appends the reply.
	 */
	final void loadNextPage() {
		WeekRankPageCallback callback = new WeekRankPageCallback(this);
		ApiRequests.getOpusList(requestType, items.size(), pageSize,
				lastId, callback);
	}

	/**
	 * Always reloads from offset 0 with id 0. The progress view hides the content only before the
	 * first successful page, so later refreshes keep the list visible.
	 */
	final void ensureContentViews() {
		if (pageIndex == 0) {
			setContentShown(false);
		}
		WeekRankFirstPageCallback callback = new WeekRankFirstPageCallback(this);
		ApiRequests.getOpusList(requestType, 0, pageSize,
				0l, callback);
	}

	// Loads the first page only the first time the fragment becomes visible.
	@Override
	protected void loadVisibleData() {
		// The flag is cleared even when listView is still null; in that case initViews requests
		// the first page itself when it runs.
		if (firstLoad) {
			if (listView != null) {
				ensureContentViews();
			}
			firstLoad = false;
		}
	}

}
