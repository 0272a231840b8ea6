/*
 * Screen listing the logged-in user's works. onViewCreated builds the pull-to-refresh list with a
 * UserWorksAdapter over the shared works list and requests the first page of 20; RefreshListener
 * later calls refresh or loadMore, whose response handlers fill works. The fragment listens on
 * EventBus, rebinding rows when a PlayBean is posted and reloading from the start when a TrackBean
 * with id 0 arrives, as DeleteWorkCallback posts after a deletion.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.lor.R;
import com.solnelix.lor.RetryFragment;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.record.AccompanyActivity_150;
import com.solnelix.lor.utils.PreferenceStore;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class UserWorksFragment extends RetryFragment implements View.OnClickListener {

    PullToRefreshListView listView;
    UserWorksAdapter adapter;
    /**
     * Sent with each loadMore request; refresh always sends 0 instead.
     */
    long lastId = 0;

    boolean hasMore = true;
    ArrayList works = new ArrayList();

    private void initList(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        listView.setOnRefreshListener(new RefreshListener(this));

        // The last argument turns on the delete button, and a heat value of 0 hides the heat line.
        adapter = new UserWorksAdapter(getActivity(), works, true, PreferenceStore.getUid(), 0,
                true);

        listView.setAdapter(adapter);

        refresh();
    }

    final void loadMore() {
        UserWorksListHandler handler = new UserWorksListHandler(this);

        // The offset is the number of works already loaded, for example 40 after two full pages,
        // with a page size of 20.
        ApiRequests.getPersonalOpus(works.size(), 20, PreferenceStore.getUid(), lastId, 0, handler);
    }

    final void refresh() {
        WorksResponseHandler callback = new WorksResponseHandler(this);

        // Always asks from offset 0 with lastId 0, whatever is already in the list.
        ApiRequests.getPersonalOpus(0, 20, PreferenceStore.getUid(), 0, 0, callback);
    }

    @Override
    protected void onRetry() {
        refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.record_button:
            Intent intent = new Intent(getActivity(), AccompanyActivity_150.class);
            getActivity().startActivity(intent);
            break;
        case R.id.empty_retry_button:
            progressLayout.showLoading();
            refresh();
            break;
        default:
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered only in onDestroy.
        EventBus.getDefault().register(this);

        View view = inflater.inflate(R.layout.fragment_user_works, null);

        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * adapter is assigned in onViewCreated, so this handler relies on events arriving after the
     * view exists.
     */
    public void onEventMainThread(PlayBean bean) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Track id 0 is the reload signal; all other ids are ignored.
     */
    public void onEventMainThread(TrackBean trackBean) {
        switch (trackBean.getTrackId()) {
        case 0:
            refresh();
            break;
        default:
            break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The base class's initViews runs before the list is built and the first request is sent.
        initViews(view);

        initList(view);
    }
}
