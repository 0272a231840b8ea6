/*
 * Inflates the list layout and passes it to ProgressContentFragment as content once the activity
 * exists. The XListView's pull gestures then drive paging through ApiRequests.getAuthorList. Each
 * request gets an AuthorListCallback that fills authors, refreshes the adapter and calls
 * finishLoad. A refresh starts at offset 0, while a load-more starts at the current author count
 * and reuses the timeStamp saved by the last refresh.
 */
package com.solnelix.lor.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.widget.XListView;
import com.solnelix.lor.widget.XListViewListener;

import java.util.ArrayList;

/**
 * The author tab of the accompaniment screen: a paged list of accompaniment authors. A row opens
 * that author's accompaniments (AccompanyWorkAdapter).
 */
public class AccompanyPageFragment extends ProgressContentFragment implements XListViewListener {
    private View rootView;
    XListView listView;
    AccompanyWorkAdapter adapter;
    ArrayList authors = new ArrayList();
    int pageSize = 20;
    /**
     * Zero until the first successful refresh stores the server's timeStamp.
     */
    long timeStamp = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not returned here; onActivityCreated hands it to
        // setContentView.
        rootView = inflater.inflate(R.layout.fragment_hot_recommend, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(rootView);
        listView = (XListView) rootView.findViewById(R.id.xlistview_music_list);
        adapter = new AccompanyWorkAdapter(getActivity(), authors, R.layout.item_accompany_author);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.autoRefresh();
    }

    @Override
    public void onPullStart() {
    }

    @Override
    public void onRefresh() {
        ApiRequests.getAuthorList(0, pageSize, 0L, new AuthorListCallback(this, true));
    }

    @Override
    public void onLoadMore() {
        // With 40 authors loaded and a page size of 20, the next request asks from offset 40.
        ApiRequests.getAuthorList(authors.size(), pageSize, timeStamp, new AuthorListCallback(this, false));
    }

    /** Stops both pull states; load-more stays on only while a full page came back. */
    void finishLoad(boolean hasMore) {
        setContentShown(true);
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setPullLoadEnable(hasMore);
    }
}
