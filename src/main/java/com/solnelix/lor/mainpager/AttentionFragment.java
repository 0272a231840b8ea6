/*
 * Shows a paged feed of RecorderBean items loaded with ApiRequests.getNewsList. initViews9 wires a
 * pull-to-refresh layout, whose handler reloads the first page, and a load-more container, whose
 * handler appends the next page, around one items list and FeedAdapter. FirstPageResponseHandler
 * and NextPageResponseHandler write their results straight back into the package-private fields
 * items, lastTimeStamp, loadingMore and firstPage. EventBus events, received between onCreate and
 * onDestroy, redraw rows on playback changes, patch like and share counts in place, reload the
 * first page, or retry after a network error once the network is back.
 */
package com.solnelix.lor.mainpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solnelix.lor.R;
import com.solnelix.lor.RetryFragment;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.model.Reserved;
import com.solnelix.lor.rank.SingerListActivity;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.NetworkUtil;
import com.solnelix.lor.utils.PreferenceStore;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

/**
 * 关注页界面
 */
public class AttentionFragment extends RetryFragment implements OnClickListener {
    /**
     * Filled by the response handlers, which clear it for a first page or append to it for a next
     * page, then call adapter.notifyDataSetChanged.
     */
    ArrayList<RecorderBean> items;
    FeedAdapter adapter;
    ListView listView;
    View emptyView;

    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;

    /**
     * Taken from the timeStamp field of a response and sent with every next-page request;
     * first-page requests send 0L instead.
     */
    long lastTimeStamp;
    /**
     * Requested page size, and also the limit the handlers compare a page's item count against: a
     * page of 13 items is below 20, so the footer reports no more pages.
     */
    int pageSize = 20;

    /**
     * Set after a next-page request is sent and cleared by NextPageResponseHandler on success or
     * failure, so overlapping requests are dropped.
     */
    boolean loadingMore;
    /**
     * Read and cleared by NextPageResponseHandler on its first success.
     */
    boolean firstPage = true;

    /**
     * Builds the list, adapter, refresh and load-more views over the inflated layout and ends by
     * starting the first load; items must exist before the adapter is built because the adapter is
     * given that list.
     */
    private void initViews9(View view) {
        view.findViewById(R.id.button_look_for_singer).setOnClickListener(this);
        items = new ArrayList();

        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new FeedAdapter(getActivity(), items, false, null);
        listView.setAdapter(adapter);

        emptyView = view.findViewById(R.id.emptyView);
        // 初始化下拉刷新
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.autoRefresh();
        refreshLayout.setPtrHandler(new PtrRefreshListener(this));
        ((PtrClassicDefaultHeader) refreshLayout.getHeaderView()).a(new PtrEmptyHeaderListener(this));

        // 初始加载更多监听器
        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.loadMoreListViewContainer);
        // The footer shows its loading state even while the list holds only its first page.
        loadMoreContainer.setShowLoadingForFirstPage(true);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreListener(this));

        // 加载列表
        loadFirstPage();
    }

    /**
     * Always asks from offset 0 with timestamp 0L; FirstPageResponseHandler then replaces items
     * and records lastTimeStamp. Used by the initial load, pull-to-refresh, retry and the
     * TrackBean id 4 event.
     */
    final void loadFirstPage() {
        FirstPageResponseHandler handler = new FirstPageResponseHandler(this);
        ApiRequests.getNewsList(PreferenceStore.getUid(), 2, 0,
                pageSize, 0L, handler);
    }

    /**
     * Uses items.size() as the offset, so with 40 items loaded the request starts at 40, sent with
     * the lastTimeStamp from the first page. While loadingMore is true the call sends nothing.
     */
    final void loadNextPage() {
        NextPageResponseHandler handler = new NextPageResponseHandler(this);
        if (!loadingMore) {
            ApiRequests.getNewsList(PreferenceStore.getUid(), 2, items.size(), pageSize, lastTimeStamp, handler);
            loadingMore = true;
        }
    }

    @Override
    protected void onRetry() {
        loadFirstPage();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry button of the error layout: switch to the loading state, then reload the first
            // page.
            case R.id.button_network_error_retry:
                progressLayout.showLoading();
                onRetry();
                break;

            // Opens SingerListActivity with extra flag set to 1 and records an analytics click
            // event.
            case R.id.button_look_for_singer:
                Intent intent = new Intent(getActivity(), SingerListActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "Rank_hotsinger_clicks");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events can arrive before initViews9 has run, which is why the handlers below check
        // adapter or items for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attention, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each status from 0 to 5 only redraws the list so rows can show the new play state; status 1
     * is also logged, other values are ignored.
     */
    public void onEventMainThread(PlayBean bean) {
        switch (bean.getStatus()) {
            case 0:
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                break;
            case 1:
                LogUtil.logError("AttentionFragment", "STATUS_STOP");
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                break;
            case 2:
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                break;
            case 3:
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                break;
            case 4:
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                break;
            case 5:
                 if (adapter != null)
                     adapter.notifyDataSetChanged();
                 break;
            default:
                break;
        }
    }

    /**
     * Uses the track id as a command code: 1 sets the like flag and praise count of the item whose
     * id equals the track name, 4 reloads the first page, 7 adds one share to the matching item.
     */
    public void onEventMainThread(TrackBean bean) {
        switch (bean.getTrackId()) {
            case 1:
                String id = bean.getTrackName();
                int like = bean.getTrackSize();
                if (id != null && items != null) {
                    // Every item with a matching id is updated, and the list is redrawn once per
                    // match.
                    for (int i = 0; i < items.size(); i++) {
                        if (id.equals(items.get(i).getId())) {
                            items.get(i).setIsLike(like);
                            // A positive like value counts as a new like, so 5 praises become 6;
                            // zero or less turns 5 into 4.
                            if (like > 0) {
                                items.get(i).setPraiseTimes(items.get(i).getPraiseTimes()+1);
                            } else {
                                items.get(i).setPraiseTimes(items.get(i).getPraiseTimes() - 1);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 4:
                loadFirstPage();
                break;
            case 7:
                String opusId = bean.getTrackName();
                if (opusId != null && items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        if (opusId.equals(items.get(i).getId())) {
                            items.get(i).setShareTimes(items.get(i).getShareTimes()+1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posted by MainPagerFragment when it becomes visible; only when the error layout is showing
     * and the network is available does it show loading and reload.
     */
    public void onEventMainThread(Reserved reserved) {
        if (progressLayout != null && progressLayout.isErrorState()) {
            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                progressLayout.showLoading();
                onRetry();
            }
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // RetryFragment's initViews runs first, then this fragment's own setup, which starts the
        // first load.
        initViews(view);
        initViews9(view);
    }
}
