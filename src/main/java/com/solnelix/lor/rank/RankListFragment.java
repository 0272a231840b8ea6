/*
 * Shows one rank list inside ThreeRankActivity with pull-to-refresh and paged loading.
 * onCreateView inflates the layout into rootView but returns the base class's view.
 * onActivityCreated then installs rootView as the content and runs initViews, which picks the
 * request type from the activity's currentPage, wires the list, refresh header and load-more
 * footer, and requests the first page. FirstPageCallback and NextPageCallback update this
 * fragment's package-visible fields directly. PlayBean events from EventBus redraw the list.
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

public class RankListFragment extends ProgressContentFragment implements
        View.OnClickListener {
    ListView listView;

    PtrClassicFrameLayout refreshLayout;

    LoadMoreListViewContainer loadMoreContainer;

    RankListAdapter adapter;

    /**
     * This stays 0 until a first page loads; ensureContentViews and FirstPageCallback use it to
     * tell an initial load from a later one.
     */
    int pageIndex = 0;

    /**
     * This list is shared with the adapter and filled by the callbacks; its size is the offset for
     * the next page.
     */
    ArrayList items = new ArrayList();

    private int rankType;
    int pageSize = 20;

    private ThreeRankActivity activity;

    private int requestType;

    private long nextCursor = 0;
    private View rootView;

    private void initViews(View rootView) {
        // The host activity must be a ThreeRankActivity, or this cast throws ClassCastException.
        activity = (ThreeRankActivity) getActivity();
        rankType = activity.currentPage;
        // getView() returns the base class's view, which must contain android.R.id.empty; tapping
        // that view re-requests the first page through onClick.
        getView().findViewById(android.R.id.empty).setOnClickListener(this);
        listView = (ListView) rootView.findViewById(R.id.material_listview);

        adapter = new RankListAdapter(getActivity(), items, true, false, null);
        // the rank type picks both the request type and the adapter's display type
        if (rankType == 21) {
            requestType = 21;
            adapter.setType(11);
        } else if (rankType == 51) {
            requestType = 51;

            adapter.setType(21);
        }
        else if (rankType == 71){
            requestType = 71;
           adapter.setType(31);
        }

        // Any currentPage other than 21, 51 or 71 arrives here with requestType 0 and no adapter
        // type set.
        listView.setAdapter(adapter);

        // The root of the inflated layout must be a PtrClassicFrameLayout.
        refreshLayout = (PtrClassicFrameLayout) rootView;

        refreshLayout.autoRefresh();
        refreshLayout.setPtrHandler(new RefreshListener(this));

        ((PtrClassicDefaultHeader) refreshLayout.getHeaderView())
                .a(new HeaderResetListener(this));

        loadMoreContainer = (LoadMoreListViewContainer) rootView
                .findViewById(R.id.list_view_container);
        loadMoreContainer.setShowLoadingForFirstPage(true);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreListener(this));

        ensureContentViews();

    }

    final void ensureContentViews() {
        // setContentShown(false) is called only before any page has loaded, so a later refresh
        // leaves the current list shown.
        if (pageIndex == 0) {
            setContentShown(false);
        }
        FirstPageCallback callback = new FirstPageCallback(this);
        // The offset is always 0 here, and FirstPageCallback replaces the items on success.
        ApiRequests.getOpusList(requestType, 0, pageSize,
                Long.valueOf(0), callback);

    }

    final void loadNextPage() {
        NextPageCallback callback = new NextPageCallback(this);
        // The offset is the number of items already loaded, for example 20 after one full page.
        ApiRequests.getOpusList(requestType, items.size(), pageSize,
                Long.valueOf(nextCursor), callback);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView was inflated in onCreateView, which runs before this method.
        setContentView(rootView);
        initViews(rootView);

    }

    public void onClick(View v) {
        switch (v.getId()) {
        case android.R.id.empty:
            ensureContentViews();
            break;
        default:
            break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroy, so the bus stops
        // delivering events to a destroyed fragment.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rank_ptr_listview, null);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(PlayBean event) {
        // Statuses 0 to 5 all redraw the list; any other status is ignored.
        switch (event.getStatus()) {
            case 0:
                if (adapter != null)
                    adapter.notifyDataSetChanged();

                break;
            case 1:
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
        }
    }

}
