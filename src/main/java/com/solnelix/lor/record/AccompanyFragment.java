/*
 * Loads and shows a paged list of accompaniment tracks of the type given by the "musicType"
 * argument, and keeps the rows in step with playback and favorite changes. Pull-to-refresh calls
 * refresh(), which asks for the first page with offset 0 and timeStamp 0; RefreshCallback2 then
 * replaces musicList. Load-more and taps on the empty view call ensureContentViews(), which asks
 * for the next page; LoadMoreCallback2 then appends to musicList. Both callbacks write straight
 * into this fragment's package fields: musicList, loadedList, firstPage, timeStamp, listView and
 * adapter. From onCreate to onDestroy the fragment is registered on EventBus, and the events reach
 * the onEventMainThread overloads.
 */
package com.solnelix.lor.record;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnelix.lor.ProgressContentFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.model.Stub;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.XListView;
import com.solnelix.lor.widget.XListViewListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import com.umeng.analytics.MobclickAgent;

public class AccompanyFragment extends ProgressContentFragment implements
    View.OnClickListener, XListViewListener {
    /**
     * Inflated in onCreateView and passed to setContentView in onActivityCreated, so onCreateView
     * has to run first.
     */
    private View rootView;

    XListView listView;
    AccompanyAdapter adapter;

    /**
     * Rows shown by the list. It is handed to AccompanyAdapter, cleared and refilled by
     * RefreshCallback2, and extended by LoadMoreCallback2, each time followed by
     * notifyDataSetChanged. Its size is also the offset of the next load-more request.
     */
    ArrayList<AccompanyBean> musicList = new ArrayList<AccompanyBean>();
    /**
     * Holds only the most recent page. Each callback replaces this reference with a freshly parsed
     * list before copying it into musicList.
     */
    ArrayList<AccompanyBean> loadedList = new ArrayList<AccompanyBean>();
    /**
     * Page length requested. When a response holds fewer rows, for example 12 against 30, the
     * callbacks switch load-more off.
     */
    int pageSize = 30;

    private int musicType;

    private Handler tryHandler = new AccompanyTryHandler(this);

    /**
     * Stays true until the first ret 200 load-more response. While it is true, loading hides the
     * content behind the progress view, and a failed load shows the empty view. Refresh responses
     * never change it.
     */
    boolean firstPage = true;
    /**
     * Read from the first load-more response and from every refresh response, and sent back with
     * each load-more request. Refresh requests always send 0.
     */
    long timeStamp = 0;

    private void ensureContentViews() {
        // Only the first page hides the list. Later pages keep the rows visible while the footer
        // loads.
        if (firstPage) {
            this.setContentShown(false);
        }

        LoadMoreCallback2 jsonHandler = new LoadMoreCallback2(this);
        // The offset is the number of rows already held, so with 30 rows loaded the next request
        // starts at 30.
        ApiRequests.getMusicList((musicList.size()), pageSize, 0, null,
                timeStamp, jsonHandler, musicType);

    }

    private void refresh() {
        RefreshCallback2 jsonHandler = new RefreshCallback2(
                this);
        ApiRequests.getMusicList(0, pageSize, 0, null, 0, jsonHandler,
                musicType);

    }

    @Override
    public void onPullStart() {
    }

    @Override
    public void onLoadMore() {
        ensureContentViews();
    }

    public void stopLoading(boolean isRefresh) {
        // Pull-to-load stays available only while the content view is shown.
        listView.setPullLoadEnable(isContentShown());
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        listView.setPullLoadEnable(true);
        listView.setPullLoadEnable(true);
        refresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.setContentView(rootView);
        // The empty view appears after a failed first page. Tapping it retries that load through
        // ensureContentViews.
        getView().findViewById(android.R.id.empty).setOnClickListener(this);

        listView = (XListView) rootView.findViewById(R.id.list);
        adapter =
            new AccompanyAdapter(getActivity(), musicList,
                    "AccompanyFragment", null);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.autoRefresh();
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
        // Paired with unregister in onDestroy, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is absent.
        musicType = getArguments().getInt("musicType");
        LogUtil.logError("AccompanyFragment", "musicType : " + musicType);
        rootView = inflater.inflate(R.layout.accompany_fragment,null);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each status from 0 to 5 redraws the rows so that their play state is read again. Status 0
     * also sends AccompanyTryHandler a message after 5000 ms, and status 3 records an analytics
     * event. Any other status is ignored.
     */
    public void onEventMainThread(PlayBean bean) {
        switch (bean.getStatus()) {
            case 0:

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                tryHandler.sendMessageDelayed(Message.obtain(), 5000);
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
                MobclickAgent.onEvent(getActivity(),
                        "Accompany_tryfail_times");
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

    public void onEventMainThread(TrackBean track) {
        switch (track.getTrackId()) {
            // Track id 2 is what CollectResultCallback posts. The track name carries the item id
            // and isLocked carries the new favorite flag, which is copied to every row whose id
            // matches.
            case 2:
                String opusId = track.getTrackName();
                boolean isFavorite = track.isLocked();
                for (int i = 0; i < musicList.size(); i++) {
                    if (musicList.get(i).getId().equals(opusId)) {
                        musicList.get(i).setIsCollect(isFavorite);
                    }
                }
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    /**
     * Any posted Stub reloads the first page.
     */
    public void onEventMainThread(Stub refresh) {
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics session that onResume opens.
        AppUtils.endAnalyticsSession("AccompanyFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.startAnalyticsSession("AccompanyFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
