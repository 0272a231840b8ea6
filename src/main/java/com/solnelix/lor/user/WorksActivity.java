/*
 * Paged list of a singer's works, or of the stored user's own works when no singerId extra is
 * given, shown in a pull-to-refresh list with a footer that starts hidden. onCreate runs the base
 * initViews, reads singerId and builds the list, which ends by calling loadData. loadData requests
 * from the start with a WorksInitialLoadCallback, while loadMore continues from the current items
 * with a WorksReloadCallback. PlayBean events refresh the adapter and drive the title wave view,
 * and a TrackBean with id 0 reloads from the start.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.record.AccompanyActivity_150;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.ArrayList;

/**
 * 作品列表
 */
public class WorksActivity extends BaseNetworkActivity implements View.OnClickListener {

	PullToRefreshListView listView;
	UserWorksAdapter adapter;
    View footerView;

	private TitlePlayWaveView playWaveView;

    /**
     * lastId starts at 0 and hasMore at true. loadMore sends lastId, while loadData always sends 0
     * in its place.
     */
    long lastId = 0;
    boolean hasMore = true;
    private String singerId = null;
    /**
     * Shared list: the same object is passed to the adapter, and its size is sent as the first
     * argument by loadMore.
     */
    ArrayList items = new ArrayList<>();

	private void initListViews() {
		findViewById(R.id.works_back_btn).setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.weekworks_list);
        ListView refreshableView = listView.getRefreshableView();
        footerView = LayoutInflater.from(this).inflate(
                R.layout.create_work_footer, null);

        ImageView createImage = (ImageView)footerView.findViewById(R.id.create_work_image);
        TextView createText = (TextView)footerView.findViewById(R.id.create_work_text);
        footerView.findViewById(R.id.create_work_button)
                .setOnClickListener(this);
        // The footer starts hidden; the branches below only choose what it contains.
        footerView.setVisibility(View.GONE);
        // Own works (singerId equal to the stored uid) hide the image and leave the create button
        // as laid out. Any other id, including null, shows the image with an empty-list text and
        // hides the button.
        if (singerId != null && singerId.equals(PreferenceStore.getUid())) {
            footerView.findViewById(R.id.create_work_image).setVisibility(View.GONE);
        }
        else{
            createImage.setVisibility(View.VISIBLE);
            createText.setText("还没有内容");
            footerView.findViewById(R.id.create_work_button).setVisibility(View.GONE);
        }
        refreshableView.addFooterView(footerView);
        // BOTH enables both pull-down and pull-up, and both gestures go to
        // WorksPullRefreshListener.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new WorksPullRefreshListener(this));
        adapter = new UserWorksAdapter(this,
                items, true, singerId, 0, false);
        listView.setAdapter(adapter);
        playWaveView = (TitlePlayWaveView) findViewById(R.id.play_wave_view_work);
        playWaveView.setOnClickListener(this);
        if (MusicPlayer.isPlaying()
                && MusicPlayer.getCurrentBean() != null
                && PlayBean.isValidType(MusicPlayer.getCurrentBean()
                        .getType())) {
            playWaveView.startAnimation();
        }
        // First request, sent once the adapter and footer are in place.
        loadData();
	}
    final void loadMore(){
        WorksReloadCallback loadMoreCallback = new WorksReloadCallback(this);
        // A null singerId means the stored user's own works, so the uid comes from
        // PreferenceStore.
        if (singerId == null) {
            ApiRequests.getPersonalOpus(items.size(), HORIZON, PreferenceStore.getUid(), lastId,
                    WORK_LOAD_ALL, loadMoreCallback);
        } else {
            ApiRequests.getPersonalOpus(items.size(), HORIZON, singerId, lastId,
                    WORK_LOAD_ALL, loadMoreCallback);
        }
    }
    /**
     * Same request as loadMore, but from the beginning: 0 replaces items.size() and 0 replaces
     * lastId. The answer goes to a WorksInitialLoadCallback.
     */
    final void loadData(){
        WorksInitialLoadCallback initialLoadCallback = new WorksInitialLoadCallback(this);
        if (singerId == null) {
            ApiRequests.getPersonalOpus(0, HORIZON, PreferenceStore.getUid(), 0l,
                    WORK_LOAD_ALL, initialLoadCallback);
        } else {
            ApiRequests.getPersonalOpus(0, HORIZON, singerId, 0l,
                    WORK_LOAD_ALL, initialLoadCallback);
        }
    }

	/**
	 * Base-class hook. The retry button also calls it, so both paths reload from the start.
	 */
	@Override
	protected void onViewsInitialized() {
		loadData();
	}
    /**
     * Fixed second and fifth arguments of every getPersonalOpus call in this class.
     */
    private static final int HORIZON = 20;
    private static final int WORK_LOAD_ALL = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.works_back_btn:
                finish();
                break;
            case R.id.retry_dialog_btn:
                // Shows the base progress view's loading state before the reload starts.
                progressView.showLoading();
                onViewsInitialized();
                break;
            case R.id.play_wave_view_work:
                startActivity(new Intent(this, SongPlayPagerActivity.class));
                break;
            case R.id.create_work_button:
                startActivity(new Intent(this, AccompanyActivity_150.class));
                break;
            default:
                break;
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_150);
		initViews();
        // The base initViews runs first. singerId must be set before initListViews, which uses it
        // for the footer and the first request.
        singerId = getIntent().getStringExtra("singerId");
        initListViews();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
    /**
     * Statuses 0 to 5 each refresh the adapter when it exists. Then status 0 starts or stops the
     * wave for a valid or invalid type, and 1 to 5 stop it. Other statuses change nothing.
     */
    public void onEventMainThread(PlayBean bean) {
        switch (bean.getStatus()) {
            case 0:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (playWaveView != null && PlayBean.isValidType(bean.getType())) {
                    playWaveView.startAnimation();
                }
                if (playWaveView != null && !PlayBean.isValidType(bean.getType())) {
                    playWaveView.stopAnimation();
                }
                break;
            case 1:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            case 2:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            case 3:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            case 4:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            case 5:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only track id 0 triggers a reload from the start; other ids are ignored.
     */
    public void onEventMainThread(TrackBean trackBean) {
        switch (trackBean.getTrackId()) {
            case 0:
                loadData();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.endAnalyticsPage(this, "WorksActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endAnalyticsPage in onPause under the same page name.
        AppUtils.startAnalyticsPage(this, "WorksActivity");
    }
}
