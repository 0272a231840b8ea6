/*
 * Shows one rank list inside a paged screen. The parent activity's current page picks the request
 * type and adapter type, and works are requested page by page through ApiRequests.getOpusList.
 * Pull-to-refresh and load-more are wired through RankPtrHandler, FragmentHeaderResetListener and
 * FragmentLoadMoreListener, which receive this fragment. FragmentFirstPageCallback and
 * FragmentNextPageCallback handle the replies. The views exist only after onActivityCreated, and
 * EventBus playback events redraw the list while the fragment is registered.
 */
package com.solnelix.lor.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.dao.ApiRequests;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

public class ThreeRankFragment extends ProgressContentFragment implements View.OnClickListener {
    private View rootView;

    private ThreeRankActivity activity;
    ListView listView;
    RankListAdapter adapter;
    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;

    /**
     * Guards loadVisibleData so the visibility-driven load runs at most once per fragment
     * instance.
     */
    private boolean firstLoad = true;
    /**
     * While pageNo is 0, ensureContentViews hides the content view before requesting.
     */
    int pageNo = 0;
    ArrayList dataList = new ArrayList();
    int pageSize = 20;
    private long lastTimeStamp = 0;
    private int tabType;
    private int requestType;

    private void initViews(View parent) {
        activity = (ThreeRankActivity)getActivity();
        tabType = activity.currentPage;
        //set empty view
        View emptyView = getView().findViewById(android.R.id.empty);
        emptyView.setOnClickListener(this);
        // init listview;
        listView = (ListView) parent.findViewById(R.id.listView);
        adapter = new RankListAdapter(getActivity(), dataList, true, false,null);
        // the selected tab decides the request type and the adapter type
        if(tabType == 21){
            requestType = 23;
            adapter.setType(13);
        }else if(tabType == 51) {
            requestType = 53;
            adapter.setType(23);
        }else if(tabType == 71){
            requestType = 73;
            adapter.setType(33);
        }
        listView.setAdapter(adapter);
        // init refresh layout.
        refreshLayout = (PtrClassicFrameLayout) parent;
        refreshLayout.autoRefresh();
        RankPtrHandler handler = new RankPtrHandler(this);
        refreshLayout.setPtrHandler(handler);
        // header layout.
        PtrClassicDefaultHeader headerView = (PtrClassicDefaultHeader) refreshLayout.getHeaderView();
        FragmentHeaderResetListener headerListener = new FragmentHeaderResetListener(this);
        headerView.a(headerListener);
        //init loadMore container
        loadMoreContainer = (LoadMoreListViewContainer)parent.findViewById(R.id.menu_crawl_container);
        loadMoreContainer.setShowLoadingForFirstPage(true);
        loadMoreContainer.useDefaultFooter();
        FragmentLoadMoreListener loadMoreListener = new FragmentLoadMoreListener(this);
        loadMoreContainer.setLoadMoreHandler(loadMoreListener);
        // load the first page.
        ensureContentViews();
    }

    /**
     * Always requests offset 0 with timestamp 0 and does nothing once the activity is gone or
     * finishing, so it also serves as the retry path of the empty view.
     */
    final void ensureContentViews() {
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        if (pageNo == 0) {
            setContentShown(false);
        }

        FragmentFirstPageCallback callback = new FragmentFirstPageCallback(this);
        ApiRequests.getOpusList(requestType,0,pageSize,0l,callback);
    }

    final void loadMoreData(){
        FragmentNextPageCallback nextCallback = new FragmentNextPageCallback(this);
        // The offset is the number of items already in dataList. After 40 loaded items, the next
        // request starts at 40 and asks for pageSize more, sending lastTimeStamp along.
        ApiRequests.getOpusList(requestType,dataList.size(),pageSize,lastTimeStamp,nextCallback);
    }

    @Override
    protected void loadVisibleData() {
        // firstLoad is cleared even when listView is still null. In that case the request is left
        // to initViews, which calls ensureContentViews itself.
        if (firstLoad) {
            if (listView != null) {
                ensureContentViews();
            }
            firstLoad = false;
        }
    }

    /**
     * lifecycle
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setContentView puts rootView into the container built by the parent's onCreateView.
        // initViews must come after it because getView() and the list views exist only from this
        // point.
        setContentView(rootView);
        initViews(rootView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.empty:
                ensureContentViews();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the whole
        // fragment lifetime, even before views exist; the null checks on adapter cover that case.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is only inflated and stored here. The returned view comes from
        // ProgressContentFragment, and rootView is attached later in onActivityCreated.
        rootView = inflater.inflate(R.layout.fragment_three_rank,null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(PlayBean event) {
        // Statuses 0 to 5 all redraw the list; any other status is ignored.
        switch (event.getStatus()) {
            case 0:
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
                break;
            case 1:
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
                break;
            case 3:
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
                break;
            case 4:
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
                break;
            case 5:
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
