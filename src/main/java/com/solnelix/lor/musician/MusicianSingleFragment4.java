/*
 * Shows a musician's items in a two-column pull-to-refresh grid. The view is inflated in
 * onCreateView but installed and wired only in onActivityCreated; then ensureContentViews requests
 * the first 30 items. Pulls go through GridRefreshListener either to that reload or to loadMore,
 * which requests from offset dataList.size(). RefreshResponseHandler and LoadMoreResponseHandler
 * update the shared dataList and pageIndex fields and notify the adapter.
 */
package com.solnelix.lor.musician;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LogUtil;

import java.util.ArrayList;

/**
 * 单曲网格列表
 */
public class MusicianSingleFragment4 extends ProgressContentFragment implements
        View.OnClickListener {
    private View rootView;
    PullToRefreshGridView refreshGridView;

    SongFormAdapter adapter;

    private long userId;

    private int flag;

    private String musicianId;

    /**
     * This list is handed to the adapter in initView, and both response handlers change it in
     * place.
     */
    ArrayList dataList = new ArrayList();

    /**
     * Counts successful reloads. While it is 0, a load hides the content and a failed load shows
     * the empty state.
     */
    int pageIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated here but not returned. The parent's view is returned, and rootView becomes its
        // content later in onActivityCreated.
        rootView = inflater.inflate(R.layout.fragment_musician_album, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView(View rootView) {
        // Tapping the empty view runs the first-page request again.
        getView().findViewById(android.R.id.empty).setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.musicianId = bundle.getString("musicanId");
            this.flag = bundle.getInt("flag");
        }

        refreshGridView = (PullToRefreshGridView) rootView
                .findViewById(R.id.grid_view);
        adapter = new SongFormAdapter(getActivity(), dataList,
                R.layout.gridview_item);
        refreshGridView.setAdapter(adapter);
        GridView actualListView = refreshGridView.getRefreshableView();
        actualListView.setNumColumns(2);
        actualListView.setHorizontalSpacing(getResources().getDimensionPixelSize(
                R.dimen.grid_spacing));
        actualListView.setVerticalSpacing(getResources().getDimensionPixelSize(
                R.dimen.grid_spacing));

        refreshGridView
                .setOnRefreshListener(new GridRefreshListener(this));
        refreshGridView.setMode(Mode.BOTH);
        refreshGridView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        refreshGridView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        refreshGridView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
        ensureContentViews();
    }

    final void ensureContentViews() {
        LogUtil.logError("MusicianSingleFragment", "requestRefresh");

        // setContentShown(false) is called only before the first successful reload, so later
        // pull-to-refresh reloads leave the grid on screen.
        if (pageIndex == 0) {
            setContentShown(false);
        }
        RefreshResponseHandler handler = new RefreshResponseHandler(this);
        // A reload always asks for offset 0 and 30 items. RefreshResponseHandler compares the
        // result against the same count of 30.
        ApiRequests.getMusicianListsList(flag, 0,
                30, userId, handler);
    }

    final void loadMore() {
        LoadMoreResponseHandler handler = new LoadMoreResponseHandler(this);
        // The offset is the number of items already held, so with 30 loaded the next request
        // starts at 30.
        ApiRequests.getMusicianListsList(flag, dataList.size(),
                30, userId, handler);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setContentView must run before initView, because initView calls getView() and looks up
        // views inside rootView.
        setContentView(rootView);
        initView(rootView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.empty:
                ensureContentViews();
                break;
            default:
                break;
        }
    }

}
