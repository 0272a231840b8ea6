/*
 * Activity list screen with a pull-to-refresh list backed by FindActAdapter, plus a title-bar wave
 * view that mirrors the music player. initViews6 wires the refresh listener and adapter and then
 * fires the first request via onViewsInitialized. The reload button runs that request again after
 * showing the loading state. Playback events delivered to onEventMainThread refresh the list and
 * start or stop the wave animation.
 */
package com.solnelix.lor.mainpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;

import java.util.ArrayList;

public class FindActActivity extends BaseNetworkActivity implements View.OnClickListener {

    // 刷新listView
    PullToRefreshListView listView;
    /**
     * listView, adapter and dataList are package-visible, so the helper classes that receive this
     * activity can reach them.
     */
    FindActAdapter adapter;
    private TitlePlayWaveView playWaveView;
    ArrayList dataList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_act_sound);

        initViews();
        initViews6();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews6() {
        playWaveView = (TitlePlayWaveView) findViewById(R.id.play_wave_view);
        playWaveView.setOnClickListener(this);
        // Animates on entry only if an item of a valid type is already playing; later changes
        // arrive through onEventMainThread.
        if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null && PlayBean
                .isValidType(MusicPlayer.getCurrentBean().getType())) {
            playWaveView.startAnimation();
        }
        findViewById(R.id.title_back_landing).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_name);
        title.setText("活动");
        listView = (PullToRefreshListView) findViewById(R.id.listview_kind);
        // Lets the user keep scrolling while a refresh is in progress.
        listView.setScrollingWhileRefreshingEnabled(true);
        listView.setOnRefreshListener(new FindActRefreshListener(this));
        adapter = new FindActAdapter(this);
        listView.setAdapter(adapter);
        onViewsInitialized();
    }

    @Override
    protected void onViewsInitialized() {
        // Called from initViews6 and again by the reload button. Each call sends a fresh request
        // with the same fixed arguments 0, 100 and 0L.
        ApiRequests.getActivityList(0, 100, 0L, new FindActResponseHandler(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_empty_reload:
                // Switches the progress view to loading before re-requesting.
                progressView.showLoading();
                onViewsInitialized();
                break;
            case R.id.title_back_landing:
                finish();
                break;
            case R.id.play_wave_view:
                startActivity(new Intent(this, SongPlayPagerActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 刷新列表，并根据播放状态更新标题栏的播放波形
     */
    public void onEventMainThread(PlayBean bean) {
        // The null check covers events that arrive while the adapter is unset.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Status 0 starts the wave for a valid type and stops it for any other type. Statuses 1 to
        // 5 stop it. Any other status leaves it unchanged.
        switch (bean.getStatus()) {
            case 0:
                // 开始
                if (playWaveView != null && PlayBean.isValidType(bean.getType())) {
                    playWaveView.startAnimation();
                }
                if (playWaveView != null && !PlayBean.isValidType(bean.getType())) {
                    playWaveView.stopAnimation();
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;

            default:
                break;
        }
    }
}
