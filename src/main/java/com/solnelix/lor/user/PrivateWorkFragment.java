/*
 * Shows the user's works in two lists: local recordings loaded through UserDao into works, and
 * server works fetched 20 at a time into serverWorks. Views are wired in onViewCreated. The
 * fragment registers on the EventBus in onCreateView and unregisters in onDestroy. A PlayBean
 * event redraws both lists, a TrackBean with id 0 reloads both, and a ScoreBean patches, removes
 * or reloads local works by upload state. Pull-to-refresh goes through PullRefreshListener to
 * loadWorks or loadMoreWorks, whose responses arrive in WorkListCallback and PrivateWorkCallback.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.ScoreBean;
import com.solnelix.lor.bean.TrackBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.dao.UserDao;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.record.AccompanyActivity_150;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PrivateWorkFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Package-visible because WorkListCallback and PullRefreshListener read these fields directly;
     * initViews creates both lists.
     */
    ArrayList works, serverWorks;
    private NativeWorkAdapter workAdapter;
    WorkAdapter2 serverAdapter;
    View emptyView;
    PullToRefreshScrollView refreshView;
    private TextView emptyHint;
    TextView footerHint;

    private void initViews(View view) {
        view.findViewById(R.id.btn_play_right).setVisibility(View.GONE);
        view.findViewById(R.id.btn_delete).setOnClickListener(this);
        emptyView = view.findViewById(R.id.iv_nothing);
        view.findViewById(R.id.btn_record).setOnClickListener(this);


        ListView listview = (ListView) view.findViewById(R.id.list_song);
        // The adapter keeps this same list instance, so later code clears and refills it instead
        // of replacing it.
        works = new ArrayList<>();
        workAdapter = new NativeWorkAdapter(getActivity(), works);
        listview.setAdapter(workAdapter);
        emptyHint = (TextView) view.findViewById(R.id.tv_empty_hint);

        footerHint = (TextView) view.findViewById(R.id.tv_footer_hint);
        ListView listview2 = (ListView) view.findViewById(R.id.list_server);
        serverWorks = new ArrayList<>();
        serverAdapter = new WorkAdapter2(getActivity(), serverWorks);
        listview2.setAdapter(serverAdapter);

        refreshView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_root);
        refreshView.setScrollingWhileRefreshingEnabled(true);
        // Starts allowing pulls from both ends; WorkListCallback narrows this to pull-from-start
        // when a page holds fewer than 20 items.
        refreshView.setMode(Mode.BOTH);
        refreshView.setOnRefreshListener(new PullRefreshListener(this));

        // The server request completes asynchronously, while the local list is filled
        // synchronously right after.
        loadWorks();
        refreshLocalWorks();
    }

    /**
     * Requests the first page (cursor 0, 20 items) for the stored uid; WorkListCallback then
     * replaces serverWorks with the result.
     */
    final void loadWorks() {
        WorkListCallback handler = new WorkListCallback(this);
        int cursor = 0;
        int count = 20;
        String uid = PreferenceStore.getUid();
        long sid = 0;
        int type = 1;
        ApiRequests.getPersonalOpus(cursor, count, uid, sid, type, handler);
    }

    final void loadMoreWorks() {
        PrivateWorkCallback handler = new PrivateWorkCallback(this);
        // The cursor is the number of server works already held, e.g. 20 after one full page, so
        // the next request starts at item 20.
        int cursor = serverWorks.size();
        int count = 20;
        String uid = PreferenceStore.getUid();
        long sid = 0;
        int type = 1;
        ApiRequests.getPersonalOpus(cursor, count, uid, sid, type, handler);
    }

    private void refreshLocalWorks() {
        works.clear();
        UserDao.loadNativeWorks(getActivity(), works);
        LogUtil.logError("PrivateWorkFragment_145", "list.size() : " + works.size());
        // The hint is shown only when at least one local work exists; the view for having no works
        // at all is set by WorkListCallback.
        if (works.size() == 0) {
            emptyHint.setVisibility(View.GONE);
        } else {
            emptyHint.setVisibility(View.VISIBLE);
        }
        workAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131492945:
                startActivity(new Intent(getActivity(), SongPlayPagerActivity.class));
                break;

            case R.id.btn_record:
                MobclickAgent.onEvent(getActivity(), "UserWorks_click_gotorecord_times");

                startActivity(new Intent(getActivity(), AccompanyActivity_150.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The onEventMainThread methods below receive events on the main thread from this
        // registration until the unregister in onDestroy.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_mine_songs, null);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Redraws both lists so each row's play toggle follows the current track; the null checks
     * cover events arriving before initViews.
     */
    public void onEventMainThread(PlayBean bean) {
        if (serverAdapter != null)
            serverAdapter.notifyDataSetChanged();
        if (workAdapter != null)
            workAdapter.notifyDataSetChanged();
    }

    /**
     * Track id 0, posted by NativeWorkAdapter.deleteWork, reloads local and server works; other
     * ids are ignored.
     */
    public void onEventMainThread(TrackBean event) {
        switch (event.getTrackId()) {
            case 0:
                refreshLocalWorks();
                loadWorks();
                break;
            default:
                break;
        }
    }

    /**
     * Any state other than 4 is applied by comparing the event's name with each local work's id.
     */
    public void onEventMainThread(ScoreBean scoreBean) {
        ScoreBean event = scoreBean;

        if (event.getUploadState() != 4) {
            LogUtil.logError("PrivateWorkFragment_145", "event.getId() : " + event.getName());
            for (int i = 0; i < works.size(); i++) {
                LogUtil.logError("PrivateWorkFragment_145", "list.get(i).getId() : " + ((RecorderBean) works.get(i)).getId());
                if (event.getName().equals(((RecorderBean) works.get(i)).getId())) {
                    // States other than 3 copy the upload state and progress onto the matching
                    // work, which bindView then shows on the progress bar.
                    if (event.getUploadState() != 3) {
                        ((RecorderBean) works.get(i)).setUploadState(event.getUploadState());
                        ((RecorderBean) works.get(i)).setUploadProgress(event.getProgress());
                    } else {
                        // State 3 drops the matching work from the local list instead of updating
                        // it.
                        works.remove(i);
                    }
                    workAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // State 4 reloads every local work from storage rather than patching one entry.
            works.clear();
            UserDao.loadNativeWorks(getActivity(), works);
            workAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews needs the inflated layout, so it runs here, after onCreateView has returned
        // it.
        initViews(view);
    }

}
