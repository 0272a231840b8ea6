/*
 * Shows a musician's songs in a pull-to-refresh list that pages through the server 30 items at a
 * time. requestRefresh fetches from offset 0, and MusicianListRefreshCallback replaces dataList.
 * loadMore fetches from the current list size, and MusicianListLoadMoreCallback appends. Both
 * callbacks switch the list mode and notify the adapter, which shares dataList. loadedPages counts
 * successful refreshes, so the full-screen progress view is shown only before the first one.
 * EventBus events redraw the rows on playback changes and reload on user changes.
 */
package com.solnelix.lor.musician;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MusicianListFragment extends ProgressContentFragment
        implements View.OnClickListener {
    private View rootView;
    PullToRefreshListView listView;
    MusicianSongAdapter adapter;
    /**
     * Backing list handed to the adapter and changed in place by both callbacks, so it must stay
     * this same instance.
     */
    ArrayList dataList = new ArrayList();
    private long sinceTime;
    private String musicianId;

    /**
     * Incremented by MusicianListRefreshCallback on each successful refresh; while it is 0,
     * failures show the empty state instead of keeping old rows.
     */
    int loadedPages = 0;

    private void initViews(View view) {
        Bundle args = getArguments();
        if (args != null) {
            // The key is read as spelled; without arguments musicianId stays null and is passed to
            // the request unchanged.
            musicianId = args.getString("musicanId");
        }
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_work_list);
        adapter = new MusicianSongAdapter(getActivity(), dataList);

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new MusicianListRefreshListener(this));
        // BOTH lets the user pull down to refresh and pull up to load more; the callbacks later
        // narrow it to PULL_FROM_START when no further page exists.
        listView.setMode(Mode.BOTH);
        // These labels are set on the end-side loading layout only, which is the pull-up footer
        // used for paging.
        listView.getLoadingLayoutProxy(false, true).setPullLabel(
                "上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                "放开以加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
        // getView() is available here because initViews runs from onActivityCreated; tapping the
        // empty view retries the first load.
        getView().findViewById(android.R.id.empty).setOnClickListener(this);
        requestRefresh();
    }

    /**
     * Shows the progress view only before the first successful load, so a later pull-to-refresh
     * keeps the current rows visible while the request runs.
     */
    final void requestRefresh() {
        if (loadedPages == 0) {
            setContentShown(false);
        }
        MusicianListRefreshCallback callback = new MusicianListRefreshCallback(this);
        // Requests offset 0 with page size 30; the refresh callback clears dataList before adding
        // the result.
        ApiRequests.getSingleList(musicianId, 1, 0, 30, sinceTime, callback);
    }

    final void loadMore() {
        MusicianListLoadMoreCallback callback = new MusicianListLoadMoreCallback(this);
        // The next page starts at the number of rows already held, e.g. 30 after one full page, so
        // the request asks for rows from 30 onward.
        ApiRequests.getSingleList(musicianId, 1, dataList.size(),
                30, sinceTime, callback);
    }

    public MusicianSongAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView, inflated in onCreateView, becomes the content of the progress container before
        // initViews looks up views inside it.
        setContentView(rootView);
        initViews(rootView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.empty:
                requestRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment stays registered for its whole lifetime and is unregistered in onDestroy;
        // the onEventMainThread methods below receive posted events on the main thread.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent and kept aside; the base class's view is what gets returned,
        // and rootView is inserted later in onActivityCreated.
        rootView = inflater.inflate(R.layout.fragment_work_list, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Every listed playback status only redraws the rows; the null check covers events that arrive
     * before initViews has created the adapter.
     */
    public void onEventMainThread(PlayBean playBean) {
        switch (playBean.getStatus()) {
            case 0:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 1:

                LogUtil.logError("MusicianSingleFragment", "STATUS_STOP");
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2:

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 3:

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 4:

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 5:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Any posted UserBean reloads the first page.
     */
    public void onEventMainThread(UserBean userBean) {
        requestRefresh();
    }
}
