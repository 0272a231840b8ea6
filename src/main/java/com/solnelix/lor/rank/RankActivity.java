/*
 * Shows a paged, pull-to-refresh list of ranked works for the rank type in the "flag" extra, and
 * keeps the title bar's playback wave in step with the player. onCreate builds the list and
 * schedules the first load 200 ms later through the handler. Requests are issued by loadFirstPage
 * and loadNextPage, each with its own callback object holding this activity. Both read type, so it
 * must be set from the intent before they run.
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
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.utils.AppUtils;

import java.util.ArrayList;

public class RankActivity extends BaseActivity implements View.OnClickListener {

	PullToRefreshListView listView;
	HotMusicAdapter adapter;

	boolean loading;
	ArrayList songs = new ArrayList();

	Handler handler = new RankActivityHandler(this);

	/**
	 * Items requested per page by both load methods.
	 */
	int pageSize = 20;

	private long lastId = 0;

	private TitlePlayWaveView playWaveView;

	private TextView titleText;

	private int type = 11;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topmenu_back:
			finish();
			break;
		case R.id.topmenu_modeswitch:// play
			startActivity(new Intent(this, SongPlayPagerActivity.class));
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hot_music_layout);
		// Replaces the field's initial 11; without the extra the type is 2.
		type = getIntent().getIntExtra("flag", 2);
		listView = (PullToRefreshListView) findViewById(R.id.rank_hot_list);
		adapter = new HotMusicAdapter(this, songs, true, false, null);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// These labels apply only to the end (pull-up) loading layout, since includeStart is
		// false.
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
		listView.setOnRefreshListener(new RankRefreshListener(this));
		listView.setOnLastItemVisibleListener(new RankLoadMoreListener(this));
		handler.postDelayed(new RankRefreshRunnable(this), 200);

		titleText = (TextView) findViewById(R.id.topmenu_title);
		// Only types 2, 5 and 7 get a title here; other types keep the layout's title text.
		if (type == 2) {
			titleText.setText("周排行榜");
		} else if (type == 5) {
			titleText.setText("月排行榜");
		} else if (type == 7) {
			titleText.setText("总排行榜");
		}
		playWaveView = (TitlePlayWaveView) findViewById(R.id.topmenu_modeswitch);
		playWaveView.setOnClickListener(this);
		// The wave starts at launch only if something of a valid type is already playing; later
		// changes arrive through onEventMainThread.
		if (MusicPlayer.isPlaying()
				&& MusicPlayer.getCurrentBean() != null
				&& PlayBean.isValidType(MusicPlayer.getCurrentBean().getType()))
			playWaveView.startAnimation();
		
		findViewById(R.id.topmenu_back).setOnClickListener(this);
	}

	final void loadFirstPage() {
		RankHotCallback hotCallback = new RankHotCallback(this);
		// The first page is fetched from offset 0 with id 0.
		ApiRequests
				.getOpusList(type, 0, pageSize, Long.valueOf(0), hotCallback);
	}

	final void loadNextPage() {
		RankMoreCallback moreCallback = new RankMoreCallback(this);
		// The next page starts at the number of songs already held, with the stored lastId. For
		// example, 40 songs gives offset 40.
		ApiRequests.getOpusList(type, songs.size(), pageSize,
				Long.valueOf(lastId), moreCallback);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same tag as onResume, so each session spans one visible period.
		AppUtils.endAnalyticsSession("HotMusicFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils.startAnalyticsSession("HotMusicFragment");
	}

	/**
	 * Every handled status refreshes the list. Status 0 starts the wave for a valid type and stops
	 * it otherwise; 1, 2, 3 and 5 stop it; 4 leaves it alone.
	 */
	public void onEventMainThread(PlayBean bean) {
		switch (bean.getStatus()) {
		case 0:
			if (adapter != null)
				adapter.notifyDataSetChanged();
			if (playWaveView != null)
				if (PlayBean.isValidType(bean.getType()))
					playWaveView.startAnimation();
			if (playWaveView != null)
				if (!PlayBean.isValidType(bean.getType()))
					playWaveView.stopAnimation();
			break;
		case 1:
			if (adapter != null)
				adapter.notifyDataSetChanged();
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;
		case 2:
			if (adapter != null)
				adapter.notifyDataSetChanged();
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;
		case 3:
			if (adapter != null)
				adapter.notifyDataSetChanged();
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

}
