/*
 * Lists the user's works in two lists. Local works are loaded by UserDao into works for
 * NativeWorkAdapter, and server works are fetched in pages of 20 into pagedWorks for WorkAdapter2.
 * A pull-to-refresh scroll view working in both directions reports to NativeWorkRefreshListener,
 * and loadFirstPage and loadNextPage issue getPersonalOpus requests whose handlers receive the
 * pages. A track event with id 0 reloads both lists, and play events refresh the adapters and the
 * title wave. A work passed as the "bean" extra with its upload started is marked as started in
 * the local list.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.record.AccompanyActivity_150;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;

public class NativeWorkActivity extends BaseActivity implements View.OnClickListener {
	
	private TitlePlayWaveView playWaveView;
	ArrayList works;
	ArrayList pagedWorks;
	TextView titleText;
	WorkAdapter2 pagedAdapter;
	PullToRefreshScrollView refreshLayout;
	private NativeWorkAdapter workAdapter;
	/**
	 * Optional work from the "bean" extra; it stays null when the extra is absent.
	 */
	private RecorderBean workBean;
	View footerView;
	private ListView pagedList;
	private TextView emptyText;
	
	private void initViews() {
		if (getIntent().getSerializableExtra("bean") != null) {
			workBean = (RecorderBean) getIntent().getSerializableExtra("bean");
		}
		
		findViewById(R.id.back).setOnClickListener(this);
		
		playWaveView = (TitlePlayWaveView) findViewById(R.id.playwave);
		playWaveView.setOnClickListener(this);
		// Animates only when something is playing and its type passes PlayBean.isValidType, the
		// same test the play events use.
		if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null
				&& PlayBean.isValidType(MusicPlayer.getCurrentBean().getType())) {
			playWaveView.startAnimation();
		}
		
		footerView = findViewById(R.id.footer);
		findViewById(R.id.recordBtn).setOnClickListener(this);
		
		ListView worksList = (ListView) findViewById(R.id.worksList);
		works = new ArrayList<RecorderBean>();
		workAdapter = new NativeWorkAdapter(this, works);
		worksList.setAdapter(workAdapter);
		
		emptyText = (TextView) findViewById(R.id.emptyLayout);
		titleText = (TextView) findViewById(R.id.worksTitle);
		pagedList = (ListView) findViewById(R.id.pagedList);
		pagedWorks = new ArrayList<RecorderBean>();
		pagedAdapter = new WorkAdapter2(this, pagedWorks);
		pagedList.setAdapter(pagedAdapter);
		
		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.workLayout);
		refreshLayout.setScrollingWhileRefreshingEnabled(true);
		// Mode BOTH allows pulling from the top and from the bottom; NativeWorkRefreshListener
		// decides what each gesture loads.
		refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
		refreshLayout.setOnRefreshListener(new NativeWorkRefreshListener(this));
		loadFirstPage();
		refreshLocalWorks();
	}
	
	final void loadFirstPage() {
		NativeWorkListHandler handler = new NativeWorkListHandler(this);
		// Offset 0 and count 20 for the current user's uid; NativeWorkListHandler receives the
		// first page.
		ApiRequests.getPersonalOpus(0, 20, PreferenceStore.getUid(), 0L, 1, handler);
	}
	
	final void loadNextPage() {
		NativeWorkPagingHandler handler = new NativeWorkPagingHandler(this);
		// The offset is the number of paged works already held: with 40 loaded, the request asks
		// for 20 items starting at 40.
		ApiRequests.getPersonalOpus(pagedWorks.size(), 20, PreferenceStore.getUid(), 0L, 1, handler);
	}
	
	private void refreshLocalWorks() {
		// Cleared first so the list holds only what this load adds.
		works.clear();
		UserDao.loadNativeWorks(this, works);
		LogUtil.logError("NativeWorkActivity", "list.size() : " + works.size());
		// Copies the started-upload flag from the passed work to every local entry with the same
		// id, duplicates included.
		if (workBean != null && workBean.isStartUpload()) {
			for (int i = 0; i < works.size(); i++) {
				if (workBean.getId().equals(((RecorderBean)works.get(i)).getId())) {
					((RecorderBean)works.get(i)).setStartUpload(true);
				}
			}
		}
		// The empty text shows only when there are no local works.
		if (works.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
		}
		workAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.playwave:
			Intent intent = new Intent(NativeWorkActivity.this, SongPlayPagerActivity.class);
			startActivity(intent);
			break;
		case R.id.recordBtn:
			// Logs a Umeng event before opening the recording screen.
			com.umeng.analytics.MobclickAgent.onEvent(this, "UserWorks_click_gotorecord_times");
			Intent intent2 = new Intent(NativeWorkActivity.this, AccompanyActivity_150.class);
			startActivity(intent2);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_native_work);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public void onEventMainThread(TrackBean trackBean) {
		// Track id 0 reloads the local list and requests the first page again; other ids are
		// ignored.
		switch (trackBean.getTrackId()) {
		case 0:
			refreshLocalWorks();
			loadFirstPage();
			break;
		default:
			break;
        }
	}
	
	public void onEventMainThread(PlayBean playBean) {
		// The paged list is refreshed on every play event, whatever the status.
		if (pagedAdapter != null) {
			pagedAdapter.notifyDataSetChanged();
		}
		// Status 0 starts the wave when the type is valid and stops it otherwise. Statuses 1, 2, 3
		// and 5 stop it, and 4 only refreshes the local list. Any other status changes nothing
		// beyond the paged list.
		switch (playBean.getStatus()) {
        case 0:
            if (workAdapter != null)
                workAdapter.notifyDataSetChanged();
            if (playWaveView != null && PlayBean.isValidType(playBean.getType())) {
                playWaveView.startAnimation();
            }
            if (playWaveView != null && !PlayBean.isValidType(playBean.getType())) {
            	playWaveView.stopAnimation();
            }
            break;
        case 1:
            if (workAdapter != null)
                workAdapter.notifyDataSetChanged();
            if (playWaveView != null)
            	playWaveView.stopAnimation();
            break;
        case 2:
            if (workAdapter != null)
                workAdapter.notifyDataSetChanged();
            if (playWaveView != null)
            	playWaveView.stopAnimation();
            break;
        case 3:
            if (workAdapter != null)
                workAdapter.notifyDataSetChanged();
            if (playWaveView != null)
            	playWaveView.stopAnimation();
            break;
        case 4:
            if (workAdapter != null)
                workAdapter.notifyDataSetChanged();
            break;
		case 5:
            if (workAdapter != null)
                workAdapter.notifyDataSetChanged();
            if (playWaveView != null)
            	playWaveView.stopAnimation();
            break;
		}
	}
}
