/*
 * Lists works saved on the device. onCreate builds a HotMusicAdapter over workList with an empty
 * view, configures the pull-to-refresh list and calls loadWorks. loadWorks passes workList to
 * OfflineWorkScanner.countOfflineWorks, normalizes ids in what it then holds, and updates the list
 * and the empty view. PlayBean events redraw the list and drive the title play-wave animation; the
 * back button finishes and the wave opens SongPlayPagerActivity.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.rank.HotMusicAdapter;
import com.solnelix.lor.utils.LogUtil;

import java.util.ArrayList;

public class OfflineWorkActivity extends BaseActivity implements View.OnClickListener {

    private HotMusicAdapter workAdapter;
    private PullToRefreshListView pullListView;

    /**
     * The same list object is handed to the adapter in onCreate and to OfflineWorkScanner in
     * loadWorks.
     */
    private ArrayList workList;
    private TitlePlayWaveView playWaveView;
    private View emptyView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_work);
        findViewById(R.id.offline_work_back_btn).setOnClickListener(this);
        emptyView = findViewById(R.id.offline_work_empty_view);
        playWaveView = (TitlePlayWaveView)findViewById(R.id.musician_play_wave);
        playWaveView.setOnClickListener(this);
        workList = new ArrayList();
        workAdapter = new HotMusicAdapter(this, workList, false, true,emptyView);
        workAdapter.setSource(8);
        pullListView = (PullToRefreshListView) findViewById(R.id.offline_work_listview);
        pullListView.setAdapter(workAdapter);
        // Pulling is disabled; the pull-up labels and OfflineWorkRefreshListener below take effect
        // only if the mode is changed.
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // getLoadingLayoutProxy(false, true) targets only the end (pull-up) loading layout.
        pullListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
        pullListView.setOnRefreshListener(new OfflineWorkRefreshListener(this));
        loadWorks();
        // Initial wave state: on only if a bean of a valid type is already playing.
        if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean()!=null) {
            if (PlayBean.isValidType(MusicPlayer.getCurrentBean().getType())) {
                playWaveView.startAnimation();
            }
        }
    }

    /**
     * Package-visible and final. Each run ends any refresh in progress, redraws the list and
     * updates the empty view.
     */
    final void loadWorks() {
        OfflineWorkScanner.countOfflineWorks(this, workList);
        for (int i = 0; i < workList.size(); i++) {
            // For entries whose getIsWhat() is 1 and whose id contains "r_", the first two
            // characters are dropped, so "r_58" becomes "58". A second run leaves "58" as it is
            // because it no longer contains "r_".
            if (((RecorderBean)workList.get(i)).getIsWhat() == 1) {
                if (((RecorderBean) workList.get(i)).getId().contains("r_")) {
                    // 去掉 "r_" 前缀
                    ((RecorderBean) workList.get(i)).setId(((RecorderBean) workList.get(i)).getId().substring(2));
                }
            }
        }
        LogUtil.logError("OfflineWorkActivity", workList.toString() + " : list.size()");
        pullListView.onRefreshComplete();
        workAdapter.notifyDataSetChanged();
        // An empty list shows emptyView; otherwise emptyView is hidden.
        if (workList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id) {
            case R.id.offline_work_back_btn:
                finish();
                break;
            case R.id.musician_play_wave:
                    startActivity(new Intent(this, SongPlayPagerActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onEventMainThread(PlayBean bean) {
        // Cases 0 to 5 all redraw the list. Status 0 also starts the wave for a valid type or
        // stops it otherwise. Statuses 1, 2, 3 and 5 stop it, 4 only redraws, and any other value
        // does nothing.
        switch (bean.getStatus()) {
            case 0:
                workAdapter.notifyDataSetChanged();
                if (playWaveView != null && PlayBean.isValidType(bean.getType())) {
                    playWaveView.startAnimation();
                }
                if (playWaveView != null && !PlayBean.isValidType(bean.getType())) {
                    playWaveView.stopAnimation();
                }
                break;
            case 1:
                workAdapter.notifyDataSetChanged();
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            case 2:
                workAdapter.notifyDataSetChanged();
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            case 3:
                workAdapter.notifyDataSetChanged();
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            case 4:
				if (workAdapter != null) {
					workAdapter.notifyDataSetChanged();
				}
                break;
            case 5:
				if (workAdapter != null) {
					workAdapter.notifyDataSetChanged();
				}
				if (playWaveView != null) {
					playWaveView.stopAnimation();
				}
                break;
        }
    }

}
