/*
 * Shows a pull-to-refresh, paged list of accompaniments filtered by a style id. Pulling down,
 * tapping the empty view or a Stub event calls refreshList(), which requests pageSize items from
 * offset 0. Pulling up calls loadNextPage(), which requests from items.size() with the stored
 * cursor. EventBus events, received from onCreate until onDestroy, change the filter, redraw rows
 * on play status or update favourite flags.
 */
package com.solnelix.lor.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.bean.AccompanyStyleBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.model.Stub;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.XListView;
import com.solnelix.lor.widget.XListViewListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class StyleAccompanyFragment extends ProgressContentFragment implements View.OnClickListener,
		XListViewListener {
	private View rootView;
	XListView listView;
	AccompanyAdapter adapter;
	/**
	 * Backing list shared with the adapter. It is a raw list of AccompanyBean entries, as the
	 * TrackBean handler casts each one.
	 */
	ArrayList items = new ArrayList();
	ArrayList cachedItems = new ArrayList();
	int pageSize = 20;
	/**
	 * Sent only by loadNextPage(); refreshList() passes 0 regardless of this value.
	 */
	long cursor = 0l;
	/**
	 * When true, refreshList() hides the content behind the progress view before sending the
	 * request.
	 */
	boolean showLoading = true;

	/**
	 * Mode 1 gives the adapter the tag "battle" and sends 1 as getBeatList's fourth argument; any
	 * other value uses the fragment tag and 0. For the adapter tag to follow the mode, setMode
	 * must run before onActivityCreated.
	 */
	private int mode;
	/**
	 * Current style filter, starting at "0". A style event carrying the same id is ignored.
	 */
	private String filterId = "0";
	private TextView titleView;

	private boolean firstLoad = true;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// rootView was inflated in onCreateView, which returns the superclass's view; rootView is
		// placed into it here as the content.
		setContentView(rootView);
		// Tapping the empty view retries with autoRefresh().
		getView().findViewById(android.R.id.empty).setOnClickListener(this);
		listView = (XListView) rootView.findViewById(R.id.accompany_list);
		if (mode == 1) {
			adapter = new AccompanyAdapter(getActivity(), items, "battle", null);
		}else {
			adapter = new AccompanyAdapter(getActivity(), items, "StyleAccompanyFragment", null);
		}

		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		titleView = (TextView) rootView.findViewById(R.id.accompany_title_text);
	}
	@Override
	public void onPullStart() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registered here and unregistered in onDestroy, so the event handlers below run across
		// the fragment's lifetime.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_styleaccompany, null);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public void onEventMainThread(AccompanyStyleBean bean){

        // A repeated id changes nothing and causes no reload.
        if (filterId.equals(bean.getId())){
            return;
        }
        filterId = bean.getId();
        titleView.setText(bean.getTitle());
        // Clearing and notifying before autoRefresh() empties the list at once, so rows of the old
        // style don't stay visible while the new one loads.
        items.clear();
		adapter.notifyDataSetChanged();
		LogUtil.logError("StyleAccompanyFragment", "" + firstLoad);
		listView.autoRefresh();
		firstLoad = false;
	}

	public void onEventMainThread(PlayBean bean) {
		// Every status from 0 to 5 only redraws the adapter, guarded against a null adapter; other
		// statuses do nothing.
		switch (bean.getStatus()) {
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
		default:

			break;
		}
	}
	
	public void onEventMainThread(TrackBean bean) {
		switch (bean.getTrackId()) {
		// Track id 2 carries a favourite change: the track name is the beat id and isLocked() is
		// the flag. The flag is applied to every item with that id before one redraw.
		case 2:
			String beatId = bean.getTrackName();
			boolean isfav = bean.isLocked();
			for (int i = 0; i < items.size(); i++) {
				if (((AccompanyBean) items.get(i)).getId().equals(beatId)) {
					((AccompanyBean) items.get(i)).setIsCollect(isfav);
				}
			}
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	public void onEventMainThread(Stub bean) {
		refreshList();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case android.R.id.empty:
			listView.autoRefresh();
			break;

		default:
			break;
		}
	}

	public void setMode(int id) {
		mode = id;
	}

	/**
	 * Requests pageSize items from offset 0 with cursor 0 and the current filterId; the third
	 * argument is fixed at 1.
	 */
	private void refreshList() {
		if (showLoading) {
			setContentShown(false);
		}
		AccompanyRefreshHandler callback = new AccompanyRefreshHandler(this);
		if (mode == 1) {
			ApiRequests.getBeatList(0, pageSize, 1, 1, 0l, callback, filterId);
		}else {
			ApiRequests.getBeatList(0, pageSize, 1, 0, 0l, callback, filterId);
		}
	}

	private void loadNextPage() {
		AccompanyPageLoadHandler callback = new AccompanyPageLoadHandler(this);
		if (mode == 1) {
			// The offset is the number of items already held: with 40 items and pageSize 20, it
			// asks for 20 items starting at 40.
			ApiRequests.getBeatList(items.size(), pageSize, 1, 1, cursor, callback, filterId);
		}else {
			ApiRequests.getBeatList(items.size(), pageSize, 1, 0, cursor, callback, filterId);
		}
	}

	@Override
	public void onRefresh() {
		// The footer stays hidden while a refresh runs.
		listView.setFooterVisible(false);
		refreshList();
	}

	@Override
	public void onLoadMore() {
		loadNextPage();
	}

	public void finishLoading(final boolean hasNext) {
		// Load-more follows isContentShown(), not hasNext. Both pull states are stopped either way.
		listView.setPullLoadEnable(isContentShown());
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		AppUtils.endAnalyticsSession("StyleAccompanyFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils.startAnalyticsSession("StyleAccompanyFragment");
	}
	@Override
	public void onStart() {
		super.onStart();
	}
}
