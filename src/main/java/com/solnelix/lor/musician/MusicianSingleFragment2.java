/*
 * Shows a pageable list of musicians, 60 per request, ordered by a sortType taken from the host
 * activity's intent. ensureContentViews requests offset 0, and MusicianSingleRefreshCallback
 * replaces dataList. loadMore requests from the current size, and MusicianSingleLoadMoreCallback
 * appends. Both share dataList with MusicianListAdapter2. A canRefresh argument of false disables
 * pulling, and the refresh callback then leaves the mode untouched. Follow-state events from
 * EventBus update matching rows in place.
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
import com.solnelix.lor.bean.HotSingerBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MusicianSingleFragment2 extends ProgressContentFragment
        implements View.OnClickListener {
    private View rootView;
    PullToRefreshListView listView;
    MusicianListAdapter2 adapter;
    private long sinceTime;
    private int sortType = 1;
    ArrayList dataList = new ArrayList();
    /**
     * Incremented on each successful refresh; while it is 0, the progress view is shown before a
     * request and failures show the empty state.
     */
    int loadedPages = 0;
    /**
     * Read from the fragment arguments; when false, the list mode is DISABLED and neither callback
     * re-enables it.
     */
    boolean canRefresh = true;

    private void initViews(View view) {
        Bundle args = getArguments();
        if (args != null) {
            canRefresh = args.getBoolean("canRefresh", true);
        }
        // getView() is available because this runs from onActivityCreated; tapping the empty view
        // repeats the first-page request.
        getView().findViewById(android.R.id.empty).setOnClickListener(this);
        sortType = getActivity().getIntent().getIntExtra("musician_sort", 1);
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_work_list);
        adapter = new MusicianListAdapter2(getActivity(), dataList);

        listView.setAdapter(adapter);
        adapter.setSelectedPosition(1);
        listView.setOnRefreshListener(new MusicianSingleRefreshListener(this));
        // Without canRefresh no pull gesture is allowed, so the user can never trigger loadMore.
        if (!canRefresh) {
            listView.setMode(Mode.DISABLED);
        } else {
            listView.setMode(Mode.BOTH);
        }
        // Labels go to the end-side loading layout only, which is the pull-up footer that triggers
        // loadMore.
        listView.getLoadingLayoutProxy(false, true).setPullLabel(
                "上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                "放开以加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
        ensureContentViews();
    }

    /**
     * Issues the first-page request: the progress view is shown only before the first success,
     * then 60 items are asked for from offset 0.
     */
    final void ensureContentViews() {
        LogUtil.logError("MusicianSingleFragment", "requestRefresh");
        if (loadedPages == 0) {
            setContentShown(false);
        }
        MusicianSingleRefreshCallback callback = new MusicianSingleRefreshCallback(this);
        ApiRequests.getMusicianList(0,
                sortType, 0, 60, sinceTime, callback);
    }

    final void loadMore() {
        MusicianSingleLoadMoreCallback callback = new MusicianSingleLoadMoreCallback(this);
        // The offset is the current row count, e.g. 60 after one full page.
        ApiRequests.getMusicianList(0,
                sortType, dataList.size(), 60, sinceTime, callback);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The inflated rootView must become the content view before initViews looks up the list
        // inside it.
        setContentView(rootView);
        initViews(rootView);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent and held until onActivityCreated; the base class supplies the
        // view that is returned.
        rootView = inflater.inflate(R.layout.fragment_work_list, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Only track id 4 is handled. Each row whose uid equals the event's author gets the event's
     * count as its follow state, then the list is redrawn. Every item is cast to HotSingerBean,
     * and its uid must be non-null.
     */
    public void onEventMainThread(TrackBean trackBean) {
        switch (trackBean.getTrackId()) {
            case 4: {
                String userId = trackBean.getTrackAuthor();
                int followState = trackBean.getTrackCount();
                for (int i = 0; i < this.dataList.size(); i++) {
                    if (((HotSingerBean) dataList.get(i)).getUid().equals(userId)) {
                        ((HotSingerBean) dataList.get(i)).setIsFollowed(followState);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }

}
