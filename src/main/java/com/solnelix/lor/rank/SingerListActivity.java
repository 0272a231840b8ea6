/*
 * Shows a paged, pull-to-refresh list of singers for the list type in the "flag" extra: 1 for hot
 * singers, 2 for new ones. It keeps follow flags and the title wave in step with events. onCreate
 * sets up the list and schedules the first load 200 ms later through the handler. loadFirstPage
 * and loadNextPage call ApiRequests.getUserList with their own callback objects. Follow changes
 * arrive as TrackBean events and are written into the singers list before the adapter redraws.
 */
package com.solnelix.lor.rank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.utils.AppUtils;

import java.util.ArrayList;

public class SingerListActivity extends BaseActivity implements View.OnClickListener {

	PullToRefreshListView listView;
	HotSingerAdapter adapter;
	boolean loadingMore;
	ArrayList<HotSingerBean> singers = new ArrayList<HotSingerBean>();
	long lastId = 0;
	Handler handler = new SingerListHandler(this);
	boolean hasMore = true;

	private TitlePlayWaveView playWaveView;

	private int type;

	/**
	 * The offset is the count of singers already held, 20 per page, with the stored lastId. For
	 * example, 40 singers requests from offset 40.
	 */
	final void loadNextPage() {
		SingerListLoadMoreCallback loadMoreCallback = new SingerListLoadMoreCallback(
				this);
		ApiRequests.getUserList(type, singers.size(),
				20, lastId, loadMoreCallback);
	}

	final void loadFirstPage() {
		SingerListRefreshCallback refreshCallback = new SingerListRefreshCallback(
				this);
		// Offset 0 and id 0 fetch from the start.
		ApiRequests.getUserList(type, 0,
				20, 0L, refreshCallback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topmenu_back:
			finish();
			break;
		case R.id.topmenu_modeswitch:
			startActivity(new Intent(this, SongPlayPagerActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.hot_singer_layout);
		findViewById(R.id.topmenu_back).setOnClickListener(this);
		// Without the extra the type is 1.
		type = getIntent().getIntExtra("flag", 1);
		TextView title = (TextView) findViewById(R.id.topmenu_title);
		playWaveView = (TitlePlayWaveView) findViewById(R.id.topmenu_modeswitch);
		playWaveView.setOnClickListener(this);
		if (MusicPlayer.isPlaying()
				&& MusicPlayer.getCurrentBean() != null
				&& PlayBean.isValidType(MusicPlayer.getCurrentBean().getType()))
			playWaveView.startAnimation();

		listView = (PullToRefreshListView) findViewById(R.id.search_music_list);
		adapter = new HotSingerAdapter(this, singers, true, 0);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// These labels apply to the pull-up end only, as includeStart is false.
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
		listView.setOnRefreshListener(new SingerListRefreshListener(this));
		listView.setOnLastItemVisibleListener(new SingerListLoadMoreListener(this));

		// Types other than 1 and 2 keep the layout's title and the adapter's default source.
		if (type == 1) {
			title.setText("最热歌手");
			adapter.setSource(HotSingerAdapter.SOURCE_HOT);
		} else if (type == 2) {
			title.setText("优秀新人");
			adapter.setSource(HotSingerAdapter.SOURCE_GOOD_NEW);
		}
		handler.postDelayed(new DelayedRefreshRunnable(this), 200);
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	public void onPause() {
		super.onPause();
		// Uses the same tag as onResume, so each visible period is one session.
		AppUtils.endAnalyticsSession("SingerListActivity");
	}

	public void onResume() {
		super.onResume();
		AppUtils.startAnalyticsSession("SingerListActivity");
	}

	/**
	 * Status 0 starts the wave for a valid type and stops it otherwise; 1, 2 and 3 stop it; 4 only
	 * redraws the list; 5 does both.
	 */
	public void onEventMainThread(PlayBean bean) {
		switch (bean.getStatus()) {
		case 0:
			if (playWaveView != null)
				if (PlayBean.isValidType(bean.getType()))
					playWaveView.startAnimation();
			if (playWaveView != null)
				if (!PlayBean.isValidType(bean.getType()))
					playWaveView.stopAnimation();
			break;
		case 1:
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;
		case 2:
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;
		case 3:
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;
		case 4:
			if (adapter != null)
				adapter.notifyDataSetChanged();
			break;
		case 5:
			if (adapter != null)
				adapter.notifyDataSetChanged();
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;

		default:
			break;
		}

	}

	public void onEventMainThread(TrackBean track) {
		// Track id 4 carries a follow change: the author field holds the singer uid and the count
		// field the new follow flag.
		switch (track.getTrackId()) {
		case 4:
			String opuid = track.getTrackAuthor();
			int isFollow = track.getTrackCount();
			// Every singer with that uid is updated, not just the first, so duplicates stay
			// consistent. With no match, nothing changes but the list still redraws.
			for (int i = 0; i < singers.size(); i++) {
				if (singers.get(i).getUid().equals(opuid)) {
					singers.get(i).setIsFollowed(isFollow);
				}
			}
			if (adapter != null)
				adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
}
