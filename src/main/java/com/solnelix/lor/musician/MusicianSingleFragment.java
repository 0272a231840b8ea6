/*
 * Shows one musician's albums in a two-column pull-to-refresh grid that loads 30 items per
 * request. The musician id and flag come from the fragment arguments. Pulling down or tapping the
 * empty view calls ensureContentViews for offset 0, and its reply is handled by
 * MusicianFirstPageCallback. Pulling up calls requestNextPage with the current list size as
 * offset, handled by MusicianNextPageCallback. Both callbacks read and write the package-visible
 * grid, adapter, list and page count.
 */
package com.solnelix.lor.musician;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LogUtil;

import java.util.ArrayList;

public class MusicianSingleFragment extends ProgressContentFragment
        implements View.OnClickListener {
    PullToRefreshGridView pullToRefreshGrid;
    AlbumGridAdapter gridAdapter;
    ArrayList musicians = new ArrayList();
    /**
     * Counts successful first-page loads. While it is 0, a request shows the progress view and a
     * failure shows the empty state.
     */
    int loadedPages = 0;

    private long userId;
    private String musicianId;
    private View rootView;
    private int flag;

    private void initGridView(View contentView) {
        // Needs getView(), so this runs only from onActivityCreated, after onCreateView has
        // returned.
        final View emptyView = getView().findViewById(android.R.id.empty);
        emptyView.setOnClickListener(this);
        final Bundle bundle = getArguments();
        // Without arguments, musicianId stays null and flag stays 0 for every request.
        if (bundle != null) {
            musicianId = bundle.getString("musicanId");
            flag = bundle.getInt("flag");
        }

        pullToRefreshGrid = (PullToRefreshGridView) contentView.findViewById(R.id.pull2gride_view);

        gridAdapter = new AlbumGridAdapter(getActivity(), musicians, true);
        pullToRefreshGrid.setAdapter(gridAdapter);
        GridView realGridView = pullToRefreshGrid.getRefreshableView();
        realGridView.setNumColumns(2);
        realGridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.grid_interval));
        realGridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.grid_interval));

        pullToRefreshGrid.setOnRefreshListener(new MusicianRefreshListener(this));
        // BOTH allows pull-down refresh and pull-up paging until a callback finds no more data.
        pullToRefreshGrid.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshGrid.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullToRefreshGrid.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        pullToRefreshGrid.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");

        ensureContentViews();
    }

    final void ensureContentViews() {
        LogUtil.logError("MusicianSingleFragment", "requestRefresh");
        // The progress view covers the screen only before any page has loaded; later refreshes
        // keep the grid visible.
        if (loadedPages == 0) {
            setContentShown(false);
        }
        MusicianFirstPageCallback callback = new MusicianFirstPageCallback(this);
        ApiRequests.getAlbumList(musicianId, flag, 0, 30, userId, callback);
    }

    final void requestNextPage() {
        MusicianNextPageCallback callback = new MusicianNextPageCallback(this);
        // The offset is the number of items already held; e.g. after one full page of 30 the next
        // request starts at 30.
        ApiRequests.getAlbumList(musicianId, flag, musicians.size(), 30, userId, callback);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView, inflated in onCreateView, is handed to the progress base class before the grid
        // inside it is set up.
        setContentView(rootView);
        initGridView(rootView);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containser, Bundle savedinstanceState) {
        // The layout is inflated without a parent and kept for onActivityCreated; the view
        // returned here comes from the base class.
        rootView = inflater.inflate(R.layout.fragment_hot_singer, null);
        return super.onCreateView(inflater, containser, savedinstanceState);
    }
}
