/*
 * Shows a user's works as a list with pull-to-refresh and a load-more footer, using the singerId
 * and type arguments. Both gestures and the retry button go through loadWorks, which requests 40
 * items at a time from ApiRequests.getPersonalOpus; WorksLoadCallback then fills the shared works
 * list and sets timeStamp. Playback events from the EventBus only redraw the list.
 */
package com.solnelix.lor.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solnelix.lor.R;
import com.solnelix.lor.RetryFragment;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LogUtil;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

public class UserWorksFragment2 extends RetryFragment {

    /**
     * Filled in place by WorksLoadCallback, which clears it for a first page and appends for
     * load-more; its size is the next load-more offset.
     */
    ArrayList works = new ArrayList<>();
    UserWorksAdapter adapter;
    ListView listView;
    PtrClassicFrameLayout ptrLayout;
    LoadMoreListViewContainer loadMoreContainer;
    private int type;
    private String singerId = null;

    /**
     * Set from the first page's timeStamp and sent back on every load-more request; 0 is sent for
     * a first page.
     */
    long timeStamp = 0;

    // lets the refresh and load-more handlers reach the private loader
    static void requestWorks(UserWorksFragment2 fragment, boolean isLoadMore) {
        fragment.loadWorks(isLoadMore);
    }

    /**
     * A first page always uses offset 0 and time 0; load-more uses the current count and stored
     * timeStamp, so with 40 items loaded the next call asks for offset 40. The page size of 40
     * matches the threshold WorksLoadCallback uses to decide whether more pages exist.
     */
    private void loadWorks(boolean isLoadMore) {
        WorksLoadCallback handler = new WorksLoadCallback(this, isLoadMore);
        int offsetVal = 0;
        long timeVal = 0;
        if (isLoadMore) {
            offsetVal = works.size();
            timeVal = timeStamp;
            ApiRequests.getPersonalOpus(offsetVal, 40, singerId, timeVal, type, handler);
        } else {
            offsetVal = 0;
            timeVal = 0;
            ApiRequests.getPersonalOpus(offsetVal, 40, singerId, timeVal, type, handler);
        }
    }

    /**
     * Expects singerId and type to be set already, since the adapter and the first request use
     * them.
     */
    private void initViews20(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.works_listview2);

        ptrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.layout_pull_to_refresh);
        ptrLayout.autoRefresh();
        ptrLayout.setPtrHandler(new WorksRefreshHandler(this));
        ((PtrClassicDefaultHeader)ptrLayout.getHeaderView()).a(new WorksRefreshStartHandler(this));

        loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.setShowLoadingForFirstPage(true);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new WorksLoadMoreHandler(this));
        // Type 3 passes 1 as the adapter's fifth argument; every other type passes 0.
        if (type == 3) {
            adapter = new UserWorksAdapter(getActivity(), works, true, singerId, 1, false);
        } else {
            adapter = new UserWorksAdapter(getActivity(), works, true, singerId, 0, false);
        }
        listView.setAdapter(adapter);
        loadWorks(false);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // A retry always reloads the first page.
        loadWorks(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.retry:
            // Shows the progress layout's loading state, then reloads the first page through
            // onRetry.
            progressLayout.showLoading();
            onRetry();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_userworkslist, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registered from onCreate, so events can arrive before initViews20 creates the adapter; each
     * case checks for null. Statuses 0 to 5 all redraw the rows; any other status is ignored.
     */
    public void onEventMainThread(PlayBean videoBean) {
        switch (videoBean.getStatus()) {
        case 0:
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            LogUtil.logError("UserWorksFragment", "play");
            break;
        case 1:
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Arguments must carry singerId and type; they are read before initViews20 because it
        // builds the adapter and the first request from them.
        singerId = getArguments().getString("singerId");
        type = getArguments().getInt("type");
        initViews20(view);
    }
}
