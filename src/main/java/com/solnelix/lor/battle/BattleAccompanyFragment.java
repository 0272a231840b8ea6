/*
 * Shows a pull-to-refresh, load-more list of accompaniment items for a battle passed in the
 * fragment arguments. RefreshHandler handles a pull-down and BattleLoadMoreHandler handles the
 * footer, and both call loadData. loadData hands a BattleListCallback3 to
 * ApiRequests.getMusicList, and that callback fills items, stores timestamp and tells the footer
 * whether more pages remain. The adapter, items and footer are shared state that setup must create
 * before the first request goes out.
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
import com.solnelix.lor.record.AccompanyAdapter;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

public class BattleAccompanyFragment extends RetryFragment {

    private BattleWorkInfo battle;
    ListView listView;
    /**
     * Raw list shared by reference with the adapter and BattleListCallback3, which clears and
     * refills it; its size is the offset for the next page.
     */
    ArrayList items = new ArrayList();
    AccompanyAdapter adapter;
    /**
     * Server timeStamp saved from a first-page response and sent back with each load-more request;
     * it stays 0 until a first page returns one.
     */
    long timestamp;
    // for load more part
    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_user_accompany_list, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before initViews4 so the adapter built there receives the battle; without a
        // "battle" argument it stays null.
        if (getArguments() != null) {
            battle = (BattleWorkInfo) getArguments().getSerializable("battle");
        }
        initViews(view);
        initViews4(view);
    }

    private void initViews4(View root) {
        refreshLayout = (PtrClassicFrameLayout) root
                .findViewById(R.id.rotate_header_list_view_frame);
        loadMoreContainer = (LoadMoreListViewContainer) root
                .findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.setShowLoadingForFirstPage(true);

        // set refresh listener into frame
        refreshLayout.setPtrHandler(new RefreshHandler(this));
        ((PtrClassicDefaultHeader) refreshLayout.getHeaderView())
                .a(new EmptyRefreshListener(this));

        // set logic for footer
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new BattleLoadMoreHandler(this));

        listView = (ListView) root.findViewById(R.id.listview);
        adapter = new AccompanyAdapter(
                getActivity(), items, "battle", battle);
        listView.setAdapter(adapter);
        // Starts the first-page load only after the list, adapter and footer exist, since the
        // callback uses all three.
        loadData(false);
    }

    @Override
    protected void onRetry() {
        loadData(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.errorButton:
                onRetry();
                break;
        }
    }

    /**
     * Asks for 30 rows per page. A refresh sends offset 0 and timestamp 0; a load-more sends the
     * current item count and the saved timestamp, so 60 loaded rows ask for rows from offset 60.
     */
    void loadData(boolean loadMore) {
        BattleListCallback3 callback = new BattleListCallback3(this, loadMore);
        if (loadMore) {
            ApiRequests.getMusicList(items.size(), 30,
                    100, null, timestamp, callback,
                    100);
        } else {
            ApiRequests.getMusicList(0, 30,
                    100, null, 0L, callback,
                    100);
        }
    }

}
