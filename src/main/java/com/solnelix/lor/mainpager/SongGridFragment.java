/*
 * Shows a pull-to-refresh grid of songs for one list type, chosen by the "flag" argument, in pages
 * of 20. refresh asks for the first page at offset 0, and FirstPageCallback handles the reply.
 * loadMore asks from songs.size() with the stored timeStamp, and NextPageCallback handles the
 * reply. Both callbacks write back into the package-private fields here and switch the grid's pull
 * mode. The grid is inflated in onCreateView and wired up in onActivityCreated, which starts the
 * first load.
 */
package com.solnelix.lor.mainpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.rank.SongListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SongGridFragment extends ProgressContentFragment implements View.OnClickListener {

	/**
	 * Server timeStamp from the last first-page reply, sent with each loadMore request.
	 */
	long timeStamp;
	PullToRefreshGridView	gridView;
	SongListAdapter adapter;
	boolean hasMore;
	/**
	 * True while a next-page request is outstanding, so repeated last-item or pull events do not
	 * send duplicate requests.
	 */
	boolean loading;
	ArrayList<PlayBean> songs = new ArrayList<PlayBean>();
	/**
	 * List type sent to getOpusList: 11 by default. If arguments exist but lack "flag", getInt
	 * returns 0.
	 */
	private int flag = 11;
	/**
	 * Number of successful first-page loads. 0 means nothing has loaded yet, which decides between
	 * the empty view and a toast on failure.
	 */
	int page = 0;

	private void ensureContentViews() {
		getView().findViewById(android.R.id.empty).setOnClickListener(this);
		Bundle bundle = getArguments();
		if (bundle != null) {
			flag = bundle.getInt("flag");
		}

		adapter = new SongListAdapter(getActivity(), songs,
				"FragmentNewDemo", false, true);
		gridView.setAdapter(adapter);
		gridView.setScrollingWhileRefreshingEnabled(true);
		gridView.getRefreshableView().setHorizontalSpacing(getResources()
				.getDimensionPixelSize(R.dimen.margin_default_gap));
		gridView.getRefreshableView().setVerticalSpacing(getResources()
				.getDimensionPixelSize(R.dimen.margin_default_gap));
		gridView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		gridView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
		gridView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
		gridView.setOnRefreshListener(new GridRefreshListener(this));
		gridView.setOnLastItemVisibleListener(new GridLoadMoreListener(this));
		gridView.setMode(Mode.BOTH);
		refresh();
	}
	
	final void refresh(){
		if(page==0){
			// The progress view replaces the grid only until the first load succeeds; later pull
			// refreshes keep the grid visible.
			setContentShown(false);
		}
		FirstPageCallback handler = new FirstPageCallback(this);
		ApiRequests.getOpusList(flag, 0, 20, Long.valueOf(0L), handler);
	}
	
	final void loadMore(){
		NextPageCallback handler = new NextPageCallback(this);
		if (!loading) {
			ApiRequests.getOpusList(flag, songs.size(), 20, Long.valueOf(timeStamp), handler);
			loading = true;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(gridView);
		ensureContentViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case android.R.id.empty:
			refresh();
			break;
		default:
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
		gridView = (PullToRefreshGridView) inflater.inflate(
				R.layout.fragment_grid_view, null);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(PlayBean event) {

		switch (event.getStatus()) {
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

}
