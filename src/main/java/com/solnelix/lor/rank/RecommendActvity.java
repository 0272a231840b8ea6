/*
 * Shows a pull-to-refresh grid of works for the list type in the "flag" extra (default 3), with a
 * loading board first and a retry view. initViews runs from onCreate after the layout is set. It
 * binds every view, picks the title, column count and adapter source type from the type, then
 * starts the first load. loadNextPage pages by the number of songs held and uses loadingMore to
 * avoid overlapping requests. Results go to the callback objects created per request.
 */
package com.solnelix.lor.rank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.LoadingWaveView;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;

import java.util.ArrayList;

public class RecommendActvity extends BaseActivity implements View.OnClickListener {

	PullToRefreshGridView gridView;
	SongListAdapter adapter;
	boolean initialized;

	boolean loadingMore;
	ArrayList songs = new ArrayList();
	long lastId;
	int page = 0;
	private LoadingWaveView loadingWave;
	private TitlePlayWaveView playWaveView;
	private TextView titleText;
	private int rankType;

	private void initViews() {
		rankType = getIntent().getIntExtra("flag", 3);
		findViewById(R.id.topmenu_back).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.topmenu_title);
		playWaveView = (TitlePlayWaveView) findViewById(R.id.topmenu_modeswitch);
		playWaveView.setOnClickListener(this);
		gridView = (PullToRefreshGridView) findViewById(R.id.gridView);

		// Uses the same pixel spacing between columns and between rows.
		gridView.getRefreshableView().setHorizontalSpacing(getResources()
				.getDimensionPixelSize(R.dimen.imex_span));
		gridView.getRefreshableView().setVerticalSpacing(getResources()
				.getDimensionPixelSize(R.dimen.imex_span));
		adapter = new SongListAdapter(this, songs, "RecommendActvity", false,
				false);
		gridView.setAdapter(adapter);
		// Lets the user keep scrolling while a refresh runs.
		gridView.setScrollingWhileRefreshingEnabled(true);
		gridView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		gridView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
		gridView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
		gridView.setOnRefreshListener(new RecommendRefreshListener(this));
		gridView.setOnLastItemVisibleListener(new RecommendLoadMoreListener(this));
		GridView gv = gridView.getRefreshableView();
		gridView.setMode(PullToRefreshBase.Mode.BOTH);

		// Types 31 and 32 map to source types 13 and 14. Types 4 and 1 set only the title, keeping
		// the layout's column count and the adapter's source type. Unknown types change nothing.
		switch (rankType) {
		case 2:
			titleText.setText("周排行榜");
			gv.setNumColumns(3);
			break;

		case 5:
			titleText.setText("月排行榜");
			gv.setNumColumns(3);
			break;
		case 7:
			titleText.setText("总排行榜");
			gv.setNumColumns(2);
			break;
		case 4:
			titleText.setText("关注用户作品");
			break;
		case 1:
			titleText.setText("最新作品");
			break;
		case 3:
			titleText.setText("推荐作品");
			gv.setNumColumns(2);
			adapter.setSourceType(3);
			break;
		case 6:
			titleText.setText("随机推荐");
			gv.setNumColumns(2);
			adapter.setSourceType(6);
			break;
		case 11:
			titleText.setText("最新demo");
			gv.setNumColumns(2);
			adapter.setSourceType(11);
			break;
		case 12:
			titleText.setText("最新freeStyle");
			gv.setNumColumns(2);
			adapter.setSourceType(12);
			break;
		case 31:
			titleText.setText("推荐DEMO");
			gv.setNumColumns(2);
			adapter.setSourceType(13);
			break;
		case 32:
			titleText.setText("推荐FREESTYLE");
			gv.setNumColumns(2);
			adapter.setSourceType(14);
			break;
		default:
			break;

		}

		loadingView = findViewById(R.id.download_progress_board);
		// Until the first page arrives, the loading board is shown and the grid hidden.
		loadingView.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.GONE);
		firstLoadView = findViewById(R.id.activity_container);
		retryView = findViewById(R.id.retry);

		loadingWave = (LoadingWaveView) findViewById(android.R.id.progress);
		loadingWave.start();

		// The empty view acts as a retry button: tapping it calls loadFirstPage again.
		findViewById(android.R.id.empty).setOnClickListener(this);
		if (MusicPlayer.isPlaying()
				&& MusicPlayer.getCurrentBean() != null
				&& PlayBean.isValidType(MusicPlayer.getCurrentBean().getType()))
			playWaveView.startAnimation();
		// Must come after firstLoadView and retryView are assigned above, since loadFirstPage
		// touches them while page is 0.
		loadFirstPage();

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
		case android.R.id.empty:
			loadFirstPage();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_pullable_gridview);
		initViews();
	}

	View loadingView, firstLoadView, retryView;

	final void loadFirstPage() {
		// While page is 0, the first-load view is shown and the retry view hidden, so a retry
		// returns to the loading state.
		if (page == 0) {
			firstLoadView.setVisibility(View.VISIBLE);
			retryView.setVisibility(View.GONE);
		}
		RecommendFirstPageCallback firstPageCallback = new RecommendFirstPageCallback(
				this);
		ApiRequests.getOpusList(rankType, 0, 20,
				Long.valueOf(0), firstPageCallback);
	}

	final void loadNextPage() {
		RecommendMoreCallback moreCallback = new RecommendMoreCallback(this);
		// While loadingMore is true, calls do nothing. The flag is set only after the request is
		// issued, and this method never clears it. The offset is the count of songs held, 20 per
		// page; for example, 20 songs gives offset 20.
		if (!loadingMore) {
			ApiRequests.getOpusList(rankType, songs.size(),
					20, Long.valueOf(lastId),
					moreCallback);
			loadingMore = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Only the title wave reacts here. No status refreshes the adapter, and status 4 is ignored.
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
		case 5:
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;

		default:
			break;
		}

	}

}
