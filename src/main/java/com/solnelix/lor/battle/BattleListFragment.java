/*
 * Shows one type of battle list, with the type and user id taken from the fragment arguments, and
 * supports pull-to-refresh and load-more. Both gestures and the retry paths go through
 * loadBattles, whose BattleListCallback fills battleList, redraws the adapter and updates
 * refreshLayout and loadMoreContainer. EventBus events keep the list in step: play events redraw
 * it, status events update or drop a battle, and Filler triggers a reload.
 */
package com.solnelix.lor.battle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solnelix.lor.R;
import com.solnelix.lor.RetryFragment;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.model.BattleStatusEvent;
import com.solnelix.lor.model.Filler;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

public class BattleListFragment extends RetryFragment {

    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    BattleListAdapter adapter;
    /**
     * Raw list of BattleBean, passed to the adapter and filled by BattleListCallback; it is
     * created in initViews2 and stays null until then.
     */
    ArrayList battleList;
    int battleType;
    /**
     * Server timestamp from the latest first-page response. It is sent with further-page requests,
     * and 0 is sent for first pages.
     */
    long lastTimeStamp;
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive before onViewCreated
        // builds the list and adapter. The handlers below check for null for that reason.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_battlelist, null);
    }

    /**
     * Runs from onViewCreated after initViews. getArguments() must be set, or the first line
     * throws; "askForUserId" may be absent and yield null.
     */
    private void initViews2(View view) {
        battleType = getArguments().getInt("BattleListFragment");
        userId = getArguments().getString("askForUserId");
        ListView battleListView = (ListView) view.findViewById(R.id.list);
        battleList = new ArrayList();
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.autoRefresh();
        refreshLayout.setPtrHandler(new BattleListRefreshListener(this, battleListView));
        PtrClassicDefaultHeader header = (PtrClassicDefaultHeader) refreshLayout.getHeaderView();
        header.a(new BattleHeaderHandler(this));
        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.loadMoreListViewContainer);
        loadMoreContainer.setShowLoadingForFirstPage(true);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new BattleLoadMoreListener(this));
        adapter = new BattleListAdapter(getActivity(), battleList);
        battleListView.setAdapter(adapter);
        loadBattles(false);
    }

    @Override
    protected void onRetry() {
        loadBattles(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initViews2(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.errorButton:
                progressLayout.showLoading();
                loadBattles(false);
                break;
        }
    }

    /**
     * With true, requests the next 20 rows starting at the current list size, using lastTimeStamp.
     * With false, requests rows 0 to 19 with timestamp 0. Example: with 40 rows loaded, load-more
     * asks for offset 40.
     */
    void loadBattles(boolean isLoadMore) {
        BattleListCallback callback = new BattleListCallback(this, isLoadMore);
        if (isLoadMore) {
            ApiRequests.getBattleList(battleType, userId, battleList.size(), 20, lastTimeStamp, callback);
        } else {
            ApiRequests.getBattleList(battleType, userId, 0, 20, 0L, callback);
        }
    }

    /**
     * Redraws the rows on any PlayBean event; the event's contents are not read.
     */
    public void onEventMainThread(PlayBean playBean) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(BattleStatusEvent battleStatusEvent) {
        if (battleList == null) {
            return;
        }
        String battleId = battleStatusEvent.getBattleId();
        for (int i = 0; i < battleList.size(); i++) {
            if (((BattleBean) battleList.get(i)).getBattleId().equals(battleId)) {
                // Each status from 0 to 5 is stored on the matching battle, and status 0, which
                // BattleDeleteCallback posts, also removes it from the list. Any other value
                // leaves the bean unchanged but still redraws.
                switch (battleStatusEvent.getStatus()) {
                    case 0:
                        ((BattleBean) battleList.get(i)).setStatus(battleStatusEvent.getStatus());
                        battleList.remove(i);
                        break;
                    case 1:
                        ((BattleBean) battleList.get(i)).setStatus(battleStatusEvent.getStatus());
                        break;
                    case 2:
                        ((BattleBean) battleList.get(i)).setStatus(battleStatusEvent.getStatus());
                        break;
                    case 3:
                        ((BattleBean) battleList.get(i)).setStatus(battleStatusEvent.getStatus());
                        break;
                    case 4:
                        ((BattleBean) battleList.get(i)).setStatus(battleStatusEvent.getStatus());
                        break;
                    case 5:
                        ((BattleBean) battleList.get(i)).setStatus(battleStatusEvent.getStatus());
                        break;
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Any Filler event reloads the first page.
     */
    public void onEventMainThread(Filler filler) {
        onRetry();
    }
}
