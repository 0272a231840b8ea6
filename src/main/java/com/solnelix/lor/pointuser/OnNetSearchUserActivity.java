/*
 * Shows network search results for the keyword passed in the "searchString" extra, in pages of 40,
 * with pull-to-refresh and load-more. loadData starts a request, and its SearchCallback fills or
 * extends the results list that the adapter is bound to. PtrRefreshListener and the error button
 * reload the first page, and LoadMoreListener asks for the next one. Picking a result returns it
 * as the "at" extra with RESULT_OK and closes the screen.
 */
package com.solnelix.lor.pointuser;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LogUtils;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

public class OnNetSearchUserActivity extends BaseNetworkActivity {

    ListView listView;
    UserSearchAdapter adapter;
    /**
     * Backs the adapter directly; SearchCallback clears it or appends to it and then notifies the
     * adapter.
     */
    ArrayList<UserBean> results = new ArrayList<>();
    /**
     * Timestamp returned with the first page, sent back with every later page request of the same
     * search.
     */
    long lastTimeStamp;
    private String searchString;
    PtrClassicFrameLayout ptrLayout;
    LoadMoreListViewContainer loadMoreContainer;

    //获取数据
    void loadData(boolean loadMore) {
        // Load-more uses the current result count as the offset, so after 40 results the next
        // request starts at 40 and reuses lastTimeStamp; a fresh load starts at 0 with timestamp
        // 0.
        SearchCallback callback = new SearchCallback(this,loadMore);
        if (loadMore) {
            ApiRequests.searchMusic(results.size(), 40, 1, searchString, Long.valueOf(lastTimeStamp), callback);
        } else {
            ApiRequests.searchMusic(0, 40, 1, searchString, Long.valueOf(0L), callback);
        }
    }


    private void initSearchViews() {
        listView = (ListView) findViewById(R.id.et_music_list);
        //下拉刷新
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.et_pcf_music);
        ptrLayout.autoRefresh();
        ptrLayout.setPtrHandler(new PtrRefreshListener(this));
        PtrClassicDefaultHeader header = (PtrClassicDefaultHeader) ptrLayout.getHeaderView();
        header.a(new PtrRefreshNoop(this));
        //加载更多
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.et_load_more_container);
        loadMoreContainer.setShowLoadingForFirstPage(true);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreListener(this));
        // The adapter shares the results list that SearchCallback fills, so notifying it is enough
        // to show new rows.
        adapter = new UserSearchAdapter(this, results, R.layout.item_profile);
        adapter.setUserSelectListener(new SearchResultSelectListener(this));
        listView.setAdapter(adapter);
        loadData(false);
    }

    @Override
    protected void onViewsInitialized() {
        super.onViewsInitialized();
        loadData(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_row:
                finish();
                break;
            // The error button shows the loading view and reloads the first page.
            case R.id.errorButton:
                progressView.showLoading();
                loadData(false);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onnetsearch);
        initViews();
        searchString = getIntent().getExtras().getString("searchString");
        LogUtils.logError("OnNetSearchUserActivity", searchString);
        if (searchString == null) {
            finish();
        }
        initSearchViews();
        setTitleText("网络搜索");
        findViewById(R.id.top_more).setVisibility(View.GONE);
    }

}
