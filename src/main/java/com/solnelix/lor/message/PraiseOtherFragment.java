/*
 * Lists praise items in an XListView with pull-to-refresh and load-more, keeping list and paging
 * state in package fields that the response handlers update. A refresh requests offset 0 through
 * PraiseRefreshHandler, which replaces the list; a load more requests the stored offset through
 * PraiseLoadMoreHandler, which appends. Both pass pageSize and timeStamp. Between onCreate and
 * onDestroy the fragment receives PlayBean events on the main thread and redraws the rows, and
 * tapping a row fetches that work's details so PraiseSongHandler can open its page.
 */
package com.solnelix.lor.message;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.widget.XListView;
import com.solnelix.lor.widget.XListViewListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PraiseOtherFragment extends BaseFragment implements
        OnItemClickListener, XListViewListener {
    XListView listView;
    PraiseOtherAdapter adapter;
    private SharedPreferences prefs;

    /**
     * Backing list handed to the adapter in onCreateView; handlers clear and fill it in place, so
     * the adapter keeps seeing the same list.
     */
    ArrayList<PraiseBean> praiseList = new ArrayList<PraiseBean>();
    /**
     * Items of the most recent response, replaced on every successful load.
     */
    ArrayList<PraiseBean> pageItems = new ArrayList<PraiseBean>();
    int offset = 0;// 从服务器返回
    /**
     * Sent as the page size and also used by both handlers as the end-of-list threshold.
     */
    int pageSize = 10;
    /**
     * Starts at 0, so requests send 0 until a response supplies a value.
     */
    long timeStamp = 0;;// 从服务器返回
    boolean firstPage = true;

    private void loadMore() {
        PraiseLoadMoreHandler callback = new PraiseLoadMoreHandler(this);
        MessageApi.fetchPraiseList(null, offset, pageSize, 1,
                Long.valueOf(timeStamp), callback);
    }

    private void refresh() {
        PraiseRefreshHandler callback = new PraiseRefreshHandler(this);
        MessageApi.fetchPraiseList(null, 0, pageSize, 1,
                Long.valueOf(timeStamp), callback);
    }

    public void finishLoad(boolean more) {
        listView.setRefreshTime(getTimeText());
        listView.stopRefresh();
        listView.setPullRefreshEnable(true);
    }

    @Override
    public void onPullStart() {
    }

    @Override
    public void onLoadMore() {
        // Load-more stays off until a successful response re-enables it, so it is not offered
        // again while this request is pending.
        listView.setPullLoadEnable(false);
        loadMore();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh stays off until finishLoad turns it back on.
        listView.showRefreshing();
        listView.setFooterVisible(false);
        listView.setPullRefreshEnable(false);
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_praise_other, null);
        listView = (XListView) view.findViewById(R.id.listView);
        adapter = new PraiseOtherAdapter(praiseList, getActivity(), true, null);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setOnItemClickListener(this);

        listView.showRefreshing();
        prefs = getActivity().getSharedPreferences("LastRequestTime",
                Activity.MODE_PRIVATE);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(PlayBean bean) {
        // Statuses 0 to 4 all redraw so play toggles follow playback; other values are ignored, as
        // is any event before the adapter exists.
        switch (bean.getStatus()) {
            case 0:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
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
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos,
                            long id) {
        // Positions are shifted down by one: tapping position 1 fetches praiseList.get(0).
        int position = pos - 1;
        PraiseSongHandler callback = new PraiseSongHandler(this);
        MessageApi.fetchOpusById(praiseList.get(position).getOpusId(), callback);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.endAnalyticsSession("PraiseOtherFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.startAnalyticsSession("PraiseOtherFragment");
    }

}
