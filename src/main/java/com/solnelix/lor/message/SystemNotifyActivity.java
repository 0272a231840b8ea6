/*
 * Shows system notifications to a logged-in user in an XListView backed by MessageListAdapter over
 * notifyList. Pages come from MessageApi.fetchSystemInform through SystemNotifyRefreshHandler or
 * SystemNotifyLoadMoreHandler, and each handler is given this activity. Tapping a row hides its
 * red dot, marks the notification read through PushMessageHandler, and opens a screen chosen by
 * the notification's subType. The title wave animation follows the music player's state.
 */
package com.solnelix.lor.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.battle.BattleDetailActivity;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.SystemMsgBean;
import com.solnelix.lor.login.LoginActivity_140;
import com.solnelix.lor.mainpager.LoadingWaveView;
import com.solnelix.lor.mainpager.NewSongActivity;
import com.solnelix.lor.mainpager.SingerActivity_140;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.musician.AlbumDetailActivity;
import com.solnelix.lor.musician.RapRadioActivity;
import com.solnelix.lor.musician.SongFormDetailActivity;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.record.AccompanyActivity_150;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.XListView;
import com.solnelix.lor.widget.XListViewListener;

import java.util.ArrayList;

public class SystemNotifyActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener {
	private ImageView backButton;
	XListView listView;
	MessageListAdapter adapter;
	ArrayList notifyList = new ArrayList();
	ArrayList pendingList = new ArrayList();
	View emptyView;

	View loadingLayout;
	View retryLayout;
	private TextView retryButton;
	private LoadingWaveView loadingWave;
	/**
	 * Sent as the page size by both refresh and loadMore.
	 */
	int pageSize = 10;
	/**
	 * The offset loadMore asks for next. refresh always asks for offset 0.
	 */
	int offset = 0;
	/**
	 * Sent as the last argument of both requests. Nothing in this class changes it from 0.
	 */
	long timeStamp = 0l;
	boolean isFirstLoad = true;
	private TitlePlayWaveView playWave;

	/**
	 * Sets up the loading and retry panels inside the given view. It starts the wave at once and
	 * routes the retry button to onClick.
	 */
	private void initEmptyView(View v) {
		loadingLayout = v.findViewById(R.id.loading_container);
		loadingWave = (LoadingWaveView) v.findViewById(R.id.loading_wave);

		loadingWave.start();
		retryLayout = v.findViewById(R.id.retry_container);
		retryButton = (TextView) v.findViewById(R.id.retry_button);
		retryButton.setOnClickListener(this);
	}

	/**
	 * Marks the notification read with flag 2 before navigating, so the read mark is sent even for
	 * subtypes not handled below. Each subtype from 31 to 38 opens one target. Any other value
	 * only marks the notification read.
	 */
	private void handleNotifyClick(SystemMsgBean b) {
		int type = b.getSubType();
		LogUtil.logError("SystemNotifyActivity", type + ":" + "type");
		String objectId = b.getSubId();
		String informId = b.getInformId();
		PushMessageHandler.getInstance().markRead(informId, 2);

		switch (type) {
		case 31:
			// Subtype 31 opens the new-song screen with a RecorderBean whose id is the
			// notification's subId.
			RecorderBean r = new RecorderBean();
			r.setId(objectId);
			Intent intent4 = new Intent(SystemNotifyActivity.this,
					NewSongActivity.class);
			intent4.putExtra("bean", r);
			startActivity(intent4);
			break;
		case 32:
			HotSingerBean h = new HotSingerBean();
			Intent intent = null;
			h.setUid(objectId);
			String id = PreferenceStore.getUid();
			// Subtype 32 compares subId with the stored uid. For example, uid "123" and subId
			// "123" open the user's own UserActivity. A null or different uid opens
			// SingerActivity_140.
			if (id != null && id.equals(h.getUid())) {
				intent = new Intent(SystemNotifyActivity.this,
						UserActivity.class);
			} else {
				intent = new Intent(SystemNotifyActivity.this,
						SingerActivity_140.class);
			}

			intent.putExtra("bean", h);
			startActivity(intent);
			break;
		case 33:
			Intent intent5 = new Intent(SystemNotifyActivity.this,
					AccompanyActivity_150.class);
			// Subtype 33 opens the accompaniment screen with the flag extra "newAcc".
			intent5.putExtra("newAcc", "newAcc");
			startActivity(intent5);

			break;
		case 34:
			// Subtype 34 opens no screen here. SystemNotifyUrlHandler acts on the reply from
			// fetchPushLinks.
			MessageApi.fetchPushLinks(objectId, new SystemNotifyUrlHandler(this));
			break;

		case 35:
			// Subtypes 35 to 38 pass subId straight through: under "albumId" for albums, and under
			// "id" for song forms, radio and battles.
			Intent intent2 = new Intent(SystemNotifyActivity.this,
					AlbumDetailActivity.class);
			intent2.putExtra("albumId", objectId);
			startActivity(intent2);
			break;
		case 36:
			Intent intent6 = new Intent(SystemNotifyActivity.this,
					SongFormDetailActivity.class);
			intent6.putExtra("id", objectId);
			startActivity(intent6);

			break;
		case 37:
			Intent intent3 = new Intent(SystemNotifyActivity.this,
					RapRadioActivity.class);
			intent3.putExtra("id", objectId);
			startActivity(intent3);
			break;

		case 38:
			Intent intent7 = new Intent(SystemNotifyActivity.this,
					BattleDetailActivity.class);
			intent7.putExtra("id", objectId);
			startActivity(intent7);
			break;
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_notify_back);
		backButton.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.notify_list_view);

		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		// The first page loads through the refresh path, whose handler hides the loading view.
		refresh();
		adapter = new MessageListAdapter(this, notifyList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// The common loading view is stored in emptyView and handed to initEmptyView.
		emptyView = findViewById(R.id.common_loading_view);
		initEmptyView(emptyView);

		playWave = (TitlePlayWaveView) findViewById(R.id.title_play_wave);
		playWave.setOnClickListener(this);
		if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null
				&& PlayBean.isValidType(MusicPlayer.getCurrentBean().getType()))
			playWave.startAnimation();
	}

	/**
	 * The local timeStamp hides the field. It holds the current time in whole seconds as an int,
	 * for example 5,000 ms becomes 5. It is sent third, and the stored field is sent fourth.
	 */
	private void loadMore() {

		SystemNotifyLoadMoreHandler loadMoreHandler = new SystemNotifyLoadMoreHandler(
				this);
		int timeStamp = (int) (System.currentTimeMillis() / 1000);
		MessageApi.fetchSystemInform(offset, pageSize, timeStamp, this.timeStamp,
				loadMoreHandler);
	}

	/**
	 * Incremented once per refresh() call and not reset here.
	 */
	int pageIndex = 0;

	/**
	 * Pull-refresh stays disabled until onLoadComplete re-enables it. The request asks for offset
	 * 0, with 0 as the third argument and the stored timeStamp as the fourth.
	 */
	private void refresh() {

		listView.showRefreshing();
		listView.resetFooter();
		listView.setPullRefreshEnable(false);

		pageIndex++;
		SystemNotifyRefreshHandler refershHandler = new SystemNotifyRefreshHandler(
				this);
		MessageApi.fetchSystemInform(0, pageSize, 0, this.timeStamp,
				refershHandler);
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

		case R.id.btn_notify_back:
			finish();
			break;
		case R.id.retry_button:
			// Swaps the retry panel back to the loading panel before requesting the first page
			// again.
			loadingLayout.setVisibility(View.VISIBLE);
			retryLayout.setVisibility(View.GONE);
			refresh();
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
		setContentView(R.layout.activity_system_notify_layout);
		// Without a login it opens the login screen and calls finish(). finish() does not return
		// from onCreate, so initViews below still runs.
		if (!PreferenceStore.isOnLogin()) {
			Intent intent = new Intent(SystemNotifyActivity.this,
					LoginActivity_140.class);
			startActivity(intent);
			finish();
		}
		initViews();
	}

	/**
	 * Status 0 starts the title animation for a valid type and stops it otherwise. Statuses 1, 2,
	 * 3 and 5 stop it. Other statuses leave it unchanged.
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are shifted by one: position 0 is ignored, and position p maps to
		// notifyList index p - 1. For example, position 3 reads index 2. Positions past the list's
		// end do nothing.
		if (position >= 1 && notifyList.size() > (position -1)) {
			LogUtil.logError("SystemNotifyActivity", notifyList.get(position - 1)
					.toString());
			// Only rows that contain a red-dot layout are handled. The dot is hidden before the
			// notification is opened, and rows without that layout do nothing.
			if (view.findViewById(R.id.redpoint_layout) != null) {
				view.findViewById(R.id.redpoint_layout).setVisibility(
						View.INVISIBLE);
				SystemMsgBean b = (SystemMsgBean) notifyList
						.get(position - 1);
				handleNotifyClick(b);
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the start call in onResume under the same page name.
		AppUtils.endAnalyticsPage(this, "SystemNotifyActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.startAnalyticsPage(this, "SystemNotifyActivity");
	}

}
