/*
 * Shows the praises the user has received in an XListView backed by PraiseMeAdapter over
 * praiseList. Pages come from MessageApi.fetchPraiseList through PraiseMeRefreshHandler or
 * PraiseMeLoadMoreHandler, and each handler is given this activity. The package-private lists,
 * paging fields and loading and retry containers are therefore reachable from those handlers. The
 * title wave animation follows the music player's state, both at creation and on each PlayBean
 * event.
 */
package com.solnelix.lor.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.mainpager.LoadingWaveView;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.record.AccompanyActivity_150;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.widget.XListView;
import com.solnelix.lor.widget.XListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PraiseMeActivity extends BaseActivity implements View.OnClickListener,
		XListViewListener {

	private ImageView backButton;
	XListView listView;
	PraiseMeAdapter adapter;
	ArrayList praiseList = new ArrayList();
	ArrayList pendingList = new ArrayList();
	View emptyView;
	View loadingView;
	private TitlePlayWaveView playWave;

	View loadingContainer;

	View retryContainer;
	private TextView retryButton;
	private LoadingWaveView loadingWave;

	/**
	 * Sent as the page size in both the refresh and load-more requests.
	 */
	int pageSize = 10;
	int pageOffset = 0;
	/**
	 * Stays 0 here until something outside this class sets it. Only loadMore sends it, and refresh
	 * always sends 0L.
	 */
	long timeStamp = 0;

	boolean isFirstLoad = true;

	/**
	 * The empty view says "no praises received", and its praise_link opens the recording screen
	 * through onClick.
	 */
	private void initEmptyView(View v) {
		((TextView) v.findViewById(R.id.empty_text)).setText("没有收到点赞");
		v.findViewById(R.id.praise_link).setOnClickListener(this);
	}

	/**
	 * The wave starts animating immediately, and the retry button is routed to onClick.
	 */
	private void initLoadingView(View v) {

		loadingContainer = v.findViewById(R.id.loading_container);
		loadingWave = (LoadingWaveView) v.findViewById(R.id.loading_wave);

		loadingWave.start();

		retryContainer = v.findViewById(R.id.retry_container);
		retryButton = (TextView) v.findViewById(R.id.retry_button);
		retryButton.setOnClickListener(this);
	}

	/**
	 * Incremented once per refresh() call and not reset here.
	 */
	int pageCount = 0;

	/**
	 * Continues from the stored pageOffset and timeStamp. The null first argument and the constant
	 * 2 match the refresh request.
	 */
	private void loadMore() {
		PraiseMeLoadMoreHandler handler = new PraiseMeLoadMoreHandler(this);
		MessageApi.fetchPraiseList(null, pageOffset, pageSize,
				2, timeStamp, handler);
	}

	/**
	 * Pull-refresh stays disabled until onLoadComplete turns it back on, so a second pull cannot
	 * start an overlapping refresh. The request always asks for offset 0 with timestamp 0L,
	 * whatever pageOffset and timeStamp hold.
	 */
	private void refresh() {
		listView.showRefreshing();
		listView.resetFooter();
		listView.setPullRefreshEnable(false);

		pageCount++;
		PraiseMeRefreshHandler handler = new PraiseMeRefreshHandler(this);
		MessageApi.fetchPraiseList(null, 0, pageSize,
				2, 0L, handler);
	}

	/**
	 * Stamps the header time, closes the refresh header and re-enables the pull-refresh that
	 * refresh() disabled.
	 */
	public void onLoadComplete(boolean hasMore) {
		listView.setRefreshTime(getDateFormat());
		listView.stopRefresh();
		listView.setPullRefreshEnable(true);
	}

	@Override
	public void onPullStart() {

	}

	@Override
	public void onRefresh() {
		loadMore();
	}

	@Override
	public void onLoadMore() {
		refresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_header_back:
			finish();
			break;
		case R.id.retry_button:
			// Swaps the retry panel back to the loading panel before requesting the first page
			// again.
			loadingContainer.setVisibility(View.VISIBLE);
			retryContainer.setVisibility(View.GONE);
			refresh();
			break;
		case R.id.praise_link:
			startActivity(new Intent(PraiseMeActivity.this,
					AccompanyActivity_150.class));
			// Records an analytics event for this jump to the recording screen.
			MobclickAgent.onEvent(PraiseMeActivity.this, "Praise_goto_record");
			break;
		case R.id.title_play_wave:
			Intent intent = new Intent(this, SongPlayPagerActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_praise_me_layout);
		backButton = (ImageView) findViewById(R.id.btn_header_back);
		backButton.setOnClickListener(this);

		listView = (XListView) findViewById(R.id.praise_me_list);
		emptyView = findViewById(R.id.common_empty_view);
		initEmptyView(emptyView);
		loadingView = findViewById(R.id.common_loading_view);
		initLoadingView(loadingView);

		adapter = new PraiseMeAdapter(this, praiseList);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		// The first page loads through the refresh path, whose handler hides the loading view.
		refresh();

		playWave = (TitlePlayWaveView) findViewById(R.id.title_play_wave);
		playWave.setOnClickListener(this);
		// The title animation starts only if the player is playing and its current bean has a
		// valid type. Otherwise it stays idle until an event starts it.
		if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null
				&& PlayBean.isValidType(MusicPlayer.getCurrentBean().getType()))
			playWave.startAnimation();

	}

	/**
	 * Mirrors a player status in the title animation. Status 0 starts it for a valid type and
	 * stops it otherwise. Statuses 1, 2, 3 and 5 stop it. Any other status, such as 4, leaves it
	 * unchanged.
	 */
	public void onEventMainThread(PlayBean b) {

		switch (b.getStatus()) {
		case 0:
			if (playWave != null&&PlayBean.isValidType(b.getType())) {
				playWave.startAnimation();
			}
			if (playWave != null&&!PlayBean.isValidType(b.getType())) {
				playWave.stopAnimation();
			}
			break;
		case 1:
			if (playWave != null) {
				playWave.stopAnimation();
			}
			break;
		case 2:
			if (playWave != null) {
				playWave.stopAnimation();
			}
			break;
		case 3:
			if (playWave != null) {
				playWave.stopAnimation();
			}
			break;
		case 5:
			if (playWave != null) {
				playWave.stopAnimation();
			}
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics session opened in onResume under the same name.
		AppUtils.endAnalyticsSession("PraiseMeActivity");

	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils.startAnalyticsSession("PraiseMeActivity");
	}
}
