/*
 * Shows online battles of type 3 for the stored user id, with pull-to-refresh and paged loading.
 * initViews3 wires a pull-to-refresh frame, a load-more container and BattleListAdapter2 around
 * the shared battleList, then requests the first page. loadBattles sends requests, and
 * BattleListCallback2 writes the replies back into this fragment's fields. Deletion goes through
 * deleteBattle and DeleteBattleCallback, and BattleStatusEvents from the EventBus update or remove
 * items by battle id. The helper classes read and write its package-private fields directly.
 */
package com.solnelix.lor.battle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solnelix.lor.R;
import com.solnelix.lor.RetryFragment;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.model.BattleStatusEvent;
import com.solnelix.lor.utils.PreferenceStore;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

public class OnlineBattleFragment extends RetryFragment implements View.OnClickListener{
    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    BattleListAdapter2 battleAdapter;
    /**
     * Raw list of BattleBean shared by the adapter, the callbacks and the listeners. It must stay
     * the same instance the adapter reads.
     */
    ArrayList battleList;
    /**
     * Server timeStamp saved from the last refresh reply and sent with load-more requests; a
     * refresh sends 0 instead.
     */
    long lastTimeStamp;
    private String currentUserId;

    /**
     * Selects the list kind for requests and the empty tip in BattleListCallback2; initViews3 sets
     * it to 3.
     */
    int battleType;



    View.OnLongClickListener longClickListener = new BattleLongClickListener(this);
    View.OnClickListener clickListener = new BattleItemClickListener2(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_battle, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initViews3(view);
    }

    private void initViews3(View view) {
        battleType = 3;
        currentUserId = PreferenceStore.getUid();

        ListView listView= (ListView) view.findViewById(R.id.lv_fragment_onlinebattle_list);
        // Created before any request is sent, since BattleListCallback2 and the adapter read it.
        battleList = new ArrayList<BattleBean>();

        refreshLayout = (PtrClassicFrameLayout)view.findViewById(R.id.ptr_refresh_container);
        refreshLayout.autoRefresh();
        refreshLayout.setPtrHandler(new BattleRefreshHandler(this,listView));

        PtrClassicDefaultHeader header = (PtrClassicDefaultHeader) refreshLayout.getHeaderView();
        header.a(new BattleRefreshStartListener(this));

        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.lmlv_fragment_onlinebattle_load_more);
        loadMoreContainer.setShowLoadingForFirstPage(true);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new BattleLoadMoreListener2(this));

        battleAdapter = new BattleListAdapter2(this);

        listView.setAdapter(battleAdapter);

        loadBattles(false);
    }


    /**
     * The battle leaves the local list only after the server confirms, in DeleteBattleCallback.
     */
    void deleteBattle(BattleBean battle) {
        DeleteBattleCallback handler = new DeleteBattleCallback(this, battle);
        ApiRequests.deleteBattle(battle.getBattleId(), handler);
    }


    /**
     * Requests pages of 20, the same size BattleListCallback2 uses to decide whether more pages
     * exist. A load-more asks from offset battleList.size() with the saved lastTimeStamp: after 40
     * loaded items, the next request starts at 40. A refresh asks from offset 0 with timestamp 0.
     */
    void loadBattles(final boolean isLoadMore) {

        BattleListCallback2 handler = new BattleListCallback2(this,isLoadMore);
        if (isLoadMore) {

            ApiRequests.getBattleList(battleType,currentUserId,battleList.size(),20,lastTimeStamp,handler);

        } else {
            ApiRequests.getBattleList(battleType,currentUserId,0,20,0L,handler);

        }

    }




    @Override
    protected void onRetry() {
        // A retry always reloads from the first page.
        loadBattles(false);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.errorButton:
                // The error button switches the progress layout back to loading before retrying.
                progressLayout.showLoading();
                onRetry();
                break;
            default:
                break;
        }
    }


    /**
     * Updates every item whose battleId matches the event. Statuses 1 to 5 replace the item's
     * status, and 0 removes it. Any other value changes nothing but still redraws the list.
     */
    public void onEventMainThread(BattleStatusEvent event) {
        String battleId = event.getBattleId();
        for (int i = 0; i < battleList.size(); i++) {
            if (((BattleBean)battleList.get(i)).getBattleId().equals(battleId)) {
                switch (event.getStatus()) {
                    case 1:
                        ((BattleBean)battleList.get(i)).setStatus(event.getStatus());
                        break;
                    case 2:
                        ((BattleBean)battleList.get(i)).setStatus(event.getStatus());
                        break;
                    case 3:
                        ((BattleBean)battleList.get(i)).setStatus(event.getStatus());
                        break;
                    case 4:
                        ((BattleBean)battleList.get(i)).setStatus(event.getStatus());
                        break;
                    case 5:
                        ((BattleBean)battleList.get(i)).setStatus(event.getStatus());
                        break;
                    // Status 0 is the value DeleteBattleCallback posts after a successful delete.
                    case 0:
                        ((BattleBean)battleList.get(i)).setStatus(event.getStatus());
                        battleList.remove(i);
                        break;

                }
                battleAdapter.notifyDataSetChanged();

            }
        }


    }



    @Override
    public void onDestroy() {
        // Unregisters from the bus that onCreate registered with, after the superclass teardown.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
