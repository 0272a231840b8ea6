/*
 * Lists the users who praised an item, named by the "id" and "type" extras, in an XListView with
 * pull-to-refresh and load-more. A refresh calls loadNextPage, which requests from offset 0 with
 * no timestamp. Load-more calls loadRefresh, which requests at loadOffset with the stored
 * timestamp. Each path gets its own callback, and onLoadComplete resets the list's refresh and
 * footer state. A row opens the user's own page or SingerActivity_140.
 */
package com.solnelix.lor.mainpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.user.UserActivity;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.XListView;
import com.solnelix.lor.widget.XListViewListener;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 赞过列表
 */
public class SeePraisedActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener {

    /**
     * 分页赞过列表
     */
    XListView listView;

    /**
     * 赞过适配器
     */
    SeePraiseAdapter adapter;

    /**
     * 上次加载初始时间戳
     */
    Long lastTimeStamp;

    View headerView;
    View retryView;
    View loadingContainer;

    ArrayList<HotSingerBean> praisedList = new ArrayList<HotSingerBean>();

    ArrayList<HotSingerBean> extraItems = new ArrayList<HotSingerBean>();

    /**
     * 分页加载参数
     */
    int loadOffset = 0;
    /**
     * Rows asked for per request.
     */
    int pageSize = 10;
    /**
     * Counts loadNextPage calls; nothing in this class reads it.
     */
    int pageCount = 0;
    private String targetId;

    private int praiseType = 0;

    private void initEmptyView(View emptyView) {

        retryView = emptyView.findViewById(R.id.ll);
        // The wave icon in the loading area starts animating as soon as the view is bound.
        LoadingWaveView waveImageView = (LoadingWaveView) emptyView.findViewById(R.id.loading_icon);
        waveImageView.start();
        loadingContainer = emptyView.findViewById(R.id.loading_rl);

        View retryButton = emptyView.findViewById(R.id.retry_btn);
        retryButton.setOnClickListener(this);

    }

    private void initViews() {
        findViewById(R.id.back_btn).setOnClickListener(this);

        listView = (XListView) findViewById(R.id.lv_warm_task);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.autoRefresh();

        adapter = new SeePraiseAdapter(this, praisedList);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        headerView = findViewById(R.id.praised_people_lay);

        initEmptyView(headerView);

    }

    /**
     * 按当前偏移和上次时间戳加载
     */
    private void loadRefresh() {
        PraisedLoadMoreCallback callback = new PraisedLoadMoreCallback(
                this);
        ApiRequests.getOpusPraiseUsers(praiseType, loadOffset,
                pageSize, targetId, lastTimeStamp, callback);

    }

    /**
     * 从偏移0重新加载
     */
    private void loadNextPage() {
        // Each reload from offset 0 increments pageCount.
        pageCount++;
        PraisedRefreshCallback callback = new PraisedRefreshCallback(
                this);
        ApiRequests.getOpusPraiseUsers(praiseType, 0, pageSize, targetId, null,
                callback);

    }

    /**
     * Called after either kind of load finishes; the success flag does not change what it does.
     */
    public void onLoadComplete(boolean success) {
        listView.setRefreshTime(getDateFormat());
        listView.stopRefresh();
        listView.setPullRefreshEnable(true);
        listView.stopLoadMore();
    }

    @Override
    public void onPullStart() {
    }

    @Override
    public void onRefresh() {
        loadNextPage();

    }

    @Override
    public void onLoadMore() {
        // Pull-to-refresh stays off while a page loads, so a refresh cannot start alongside it;
        // onLoadComplete turns it back on.
        listView.setPullRefreshEnable(false);
        listView.setFooterVisible(true);
        loadRefresh();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.retry_btn:
                // Hides retryView and shows loadingContainer, then requests from offset 0 again.
                retryView.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.VISIBLE);
                loadNextPage();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_praised);
        targetId = getIntent().getExtras().getString("id");
        praiseType = getIntent().getExtras().getInt("type", 0);
        // The timestamp is stored as an int under "timeStamp" in "LastRequestTime" and widened to
        // long; it is 0 when nothing has been saved.
        lastTimeStamp = (long) getSharedPreferences(
                "LastRequestTime", 0).getInt("timeStamp", 0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onEventMainThread(TrackBean event) {
        switch (event.getTrackId()) {
            // Track id 4 reloads the list from offset 0; other ids do nothing.
            case 4:
                loadNextPage();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted by one. Position 0 is ignored and position n opens praisedList
        // entry n - 1, so with 3 entries positions 1 to 3 are valid.
        if (praisedList != null && praisedList.size() > 0 && position >= 1
                && praisedList.size() > position - 1) {
            Intent intent;
            String uid = PreferenceStore.getUid();
            // A row whose uid equals the logged-in uid opens UserActivity. Other rows, or any row
            // when no uid is stored, open SingerActivity_140.
            if (uid != null
                    && uid.equals(praisedList.get(position - 1).getUid())) {
                intent = new Intent(SeePraisedActivity.this,
                        UserActivity.class);

            } else {
                intent = new Intent(SeePraisedActivity.this,
                        SingerActivity_140.class);

            }
            // Both targets receive the row's bean as the "bean" extra.
            intent.putExtra("bean", (Serializable) praisedList.get(position - 1));
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.endAnalyticsPage(this, "SeePraisedActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.startAnalyticsPage(this, "SeePraisedActivity");

    }

}
