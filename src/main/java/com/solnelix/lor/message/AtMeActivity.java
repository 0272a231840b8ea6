/*
 * Shows the user's @-mention messages in an XListView backed by a CommentAdapter over the messages
 * list. Loading starts in onCreate through initListView. Both load methods call
 * MessageApi.fetchInformList with a page size of 10 and pass this activity to AtMeListHandler or
 * AtMeResponseHandler, which can reach its package-private views and state. A play-wave icon in
 * the title follows the music player through PlayBean events, and a UserBean event closes the
 * screen.
 */
package com.solnelix.lor.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.mainpager.LoadingWaveView;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.record.AccompanyActivity_150;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.XListView;
import com.solnelix.lor.widget.XListViewListener;

import java.util.ArrayList;

public class AtMeActivity extends BaseActivity implements View.OnClickListener,
        XListViewListener {

    private ImageView backButton;

    /**
     * The empty-state container; its button opens AccompanyActivity_150.
     */
    View emptyContainer;
    XListView listView;
    /**
     * These views are package-private, like the list and the adapter, so the response handlers
     * given this activity can reach them.
     */
    View loadingContainer;
    View loadingView;
    View tipView;
    private LoadingWaveView loadingWaveView;
    private TextView loadMoreButton;

    CommentAdapter adapter;

    /**
     * Passed to loadOlderMessages together with pageOffset; nothing in this class assigns it, so
     * it starts at 0.
     */
    long lastMessageId;
    /**
     * Backing list of the adapter, which keeps this instance; it must be changed in place for the
     * list view to show updates.
     */
    ArrayList messages = new ArrayList();
    ArrayList pendingItems = new ArrayList();

    /**
     * Offset for loadOlderMessages; loadNewestMessages always asks for offset 0 with id 0 instead.
     */
    int pageOffset = 0;
    boolean firstLoad = true;

    private TitlePlayWaveView playWaveView;

    int page = 0;

    /**
     * Starts the loading animation as soon as the views are found, and makes the load-history
     * button reload the newest page.
     */
    private void initLoadingViews(View header) {
        loadingView = header.findViewById(R.id.loading_spinner_container);
        loadingWaveView = (LoadingWaveView) header
                .findViewById(R.id.loading_waveview);
        loadingWaveView.start();
        tipView = header.findViewById(R.id.tip_container);
        loadMoreButton = (TextView) header.findViewById(R.id.btn_load_history);
        loadMoreButton.setOnClickListener(this);
    }

    private void initEmptyView(View header) {
        TextView tipText = (TextView) header
                .findViewById(R.id.text_empty_layout_tip);
        tipText.setText("还没有人@我");
        View loginButton = header.findViewById(R.id.btn_empty);
        loginButton.setOnClickListener(this);
    }

    /**
     * This must run after initViews, because it uses backButton and listView, which are assigned
     * there.
     */
    private void initListView() {
        backButton.setOnClickListener(this);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        // The first page loads through the refresh path, whose handler hides the loading view.
        loadNewestMessages();
    }

    private void initViews() {
        emptyContainer = findViewById(R.id.empty_container);
        initEmptyView(emptyContainer);

        loadingContainer = findViewById(R.id.loading_container);
        initLoadingViews(loadingContainer);
        listView = (XListView) findViewById(R.id.message_list);

        backButton = (ImageView) findViewById(R.id.nav_icon);
        adapter = new CommentAdapter(this, messages, 0);
        listView.setAdapter(adapter);

        playWaveView = (TitlePlayWaveView) findViewById(R.id.header_play_wave);
        playWaveView.setOnClickListener(this);
        // The wave starts only if something is playing now with a type PlayBean accepts; later
        // changes arrive through onEventMainThread.
        if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null
                && PlayBean.isValidType(MusicPlayer.getCurrentBean().getType())) {
            playWaveView.startAnimation();
        }

    }

    /**
     * Requests the page at pageOffset, keyed by lastMessageId, for AtMeResponseHandler. Unlike
     * loadNewestMessages, it leaves the list header and footer alone.
     */
    private void loadOlderMessages() {
        AtMeResponseHandler responseHandler = new AtMeResponseHandler(this);
        MessageApi.fetchInformList(pageOffset, 10, 17, 0, Long.valueOf(lastMessageId),
                responseHandler);
    }

    /**
     * Shows the refresh header and hides the footer until updateRefreshTime shows it again, then
     * requests the first page (offset 0, id 0) for AtMeListHandler.
     */
    private void loadNewestMessages() {
        listView.showRefreshing();
        listView.resetFooter();
        listView.setFooterVisible(false);
        page++;
        AtMeListHandler listHandler = new AtMeListHandler(this);
        MessageApi.fetchInformList(0, 10, 17, 0, Long.valueOf(0L), listHandler);
    }

    /**
     * Ends a load: stamps the header with the activity's formatted time, stops the refresh
     * animation and makes the footer visible again.
     */
    public void updateRefreshTime(boolean isHead) {
        listView.setRefreshTime(getDateFormat());
        listView.stopRefresh();
        listView.setFooterVisible(true);
    }

    @Override
    public void onPullStart() {

    }

    /**
     * A pull turns off pull-to-load before requesting with pageOffset and lastMessageId.
     */
    @Override
    public void onRefresh() {
        listView.setPullLoadEnable(false);
        loadOlderMessages();
    }

    /**
     * Loading more reruns the offset-0 request through loadNewestMessages.
     */
    @Override
    public void onLoadMore() {
        loadNewestMessages();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_icon:
                finish();
                break;
            case R.id.header_play_wave:
                Intent ptlPlayIntent = new Intent(this, SongPlayPagerActivity.class);
                startActivity(ptlPlayIntent);
                break;

            case R.id.btn_empty:
                Intent intent = new Intent(this, AccompanyActivity_150.class);
                startActivity(intent);
                EventTracker.onEvent("message02");
                break;
            // Swaps the tip for the spinner, then reloads from offset 0.
            case R.id.btn_load_history:
                loadingView.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.GONE);
                loadNewestMessages();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_me);
        initViews();
        initListView();

    }

    /**
     * Keeps the title wave in step with playback. Status 0 starts it for a type PlayBean accepts
     * and stops it for any other type. Statuses 1, 2, 3 and 5 stop it, and any other status leaves
     * it as it is.
     */
    public void onEventMainThread(PlayBean event) {
        switch (event.getStatus()) {
            case 0: {
                if (playWaveView != null
                        && PlayBean.isValidType(event.getType())) {
                    playWaveView.startAnimation();
                }
                if (playWaveView != null
                        && !PlayBean.isValidType(event.getType())) {
                    playWaveView.stopAnimation();
                }
                break;
            }
            case 1: {
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            }
            case 2: {
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            }
            case 3: {
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            }
            case 5: {
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            }
        }
    }

    /**
     * Any UserBean event closes this screen.
     */
    public void onEventMainThread(UserBean event) {
        LogUtil.logDebug("CommentActivity", "登陆成功了");
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics page timing is paired: it ends here and starts in onResume under the same
        // name.
        AppUtils.endAnalyticsPage(this, "CommentActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.startAnalyticsPage(this, "CommentActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
