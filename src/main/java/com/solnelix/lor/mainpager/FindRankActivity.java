/*
 * Builds the ranking screen. Three rank cards open ThreeRankActivity with a "flag" taken from each
 * card's tag, two singer cards open SingerListActivity with flag 1 or 2, and the title's wave view
 * opens the player. onCreate sets the layout, runs the base class initViews and then this class's
 * own initViews. That initViews binds every view, registers this activity as click listener and
 * calls loadRankData. loadRankData hands a fresh RankLoadCallback to ApiRequests.getTopInfoV14,
 * and the btn_del retry path reaches the same request through onViewsInitialized. PlayBean events
 * keep the wave animation in step with playback.
 */
package com.solnelix.lor.mainpager;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.rank.SingerListActivity;
import com.solnelix.lor.rank.ThreeRankActivity;
import com.solnelix.lor.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class FindRankActivity extends BaseNetworkActivity {

    /**
     * Covers for the top three entries of the demo, free and musician rank cards, bound in
     * initViews.
     */
    SimpleDraweeView demoCoverOne;
    SimpleDraweeView demoCoverTwo;
    SimpleDraweeView demoCoverThree;
    SimpleDraweeView freeCoverOne;
    SimpleDraweeView freeCoverTwo;
    SimpleDraweeView freeCoverThree;
    SimpleDraweeView musicianCoverOne;
    SimpleDraweeView musicianCoverTwo;
    SimpleDraweeView musicianCoverThree;

    TextView demoTitleOne;
    TextView demoTitleTwo;
    TextView demoTitleThree;
    TextView freeTitleOne;
    TextView freeTitleTwo;
    TextView freeTitleThree;
    TextView musicianTitleOne;
    TextView musicianTitleTwo;
    TextView musicianTitleThree;

    /**
     * Name lines for the three entries shown on the good-person and hot-singer cards; each of
     * those cards also has the single cover declared below.
     */
    TextView goodPersonNameOne;
    TextView goodPersonNameTwo;
    TextView goodPersonNameThree;
    TextView hotSingerNameOne;
    TextView hotSingerNameTwo;
    TextView hotSingerNameThree;

    SimpleDraweeView hotSingerCover;
    SimpleDraweeView goodPersonCover;

    /**
     * Title-bar wave view; it animates while a track of valid type plays and opens the player
     * screen when tapped.
     */
    private TitlePlayWaveView playWaveView;

    /**
     * 排行榜下拉刷新
     */
    PullToRefreshScrollView rankScrollView;

    // demo排行入口
    View demoRankCard;
    // free排行入口
    View freeRankCard;
    // musician排行入口
    View musicianRankCard;

    /**
     * Builds "title - author" for a rank row. Titles longer than 12 chars are cut to their first
     * 12 plus "...", so the 16-char "ABCDEFGHIJKLMNOP" becomes "ABCDEFGHIJKL... - ". The separator
     * is always added, so an empty or null author leaves the text ending in " - ". The author is
     * drawn grey at 10dp, converted to pixels for this screen's density.
     */
    final SpannableStringBuilder buildTitleSpan(String title, String author) {

        String result = "";
        if (title.length() > 12) {
            result = title.substring(0, 12) + "...";
        } else {
            result = title;
        }

        SpannableStringBuilder titleBuilder = new SpannableStringBuilder(
                result + " - ");
        if (!TextUtils.isEmpty(author)) {
            SpannableString span = new SpannableString(author);
            // 0xff919191 is an ARGB color: fully opaque mid grey.
            span.setSpan(new ForegroundColorSpan(0xff919191), 0, span.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(AppUtils.dipToPx(this, 10.0f)), 0,
                    span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleBuilder.append(span);
        }
        return titleBuilder;
    }

    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title_txt)).setText("排行榜");
        findViewById(R.id.btn_back).setOnClickListener(this);
        playWaveView = (TitlePlayWaveView) findViewById(R.id.play_wave_view);
        playWaveView.setOnClickListener(this);

        // Sets the wave right at startup, before any PlayBean event arrives; the current bean must
        // be non-null before its type is read.
        if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null) {
            if (PlayBean.isValidType(MusicPlayer.getCurrentBean()
                    .getType())) {
                playWaveView.startAnimation();
            }
        }

        rankScrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_rank);
        // Lets the user keep scrolling the rank content while a refresh is in progress.
        rankScrollView.setScrollingWhileRefreshingEnabled(true);
        rankScrollView
                .setOnRefreshListener(new FindRankRefreshListener(this));
        demoCoverOne = (SimpleDraweeView) findViewById(R.id.draw_demo_cover_one);
        demoCoverTwo = (SimpleDraweeView) findViewById(R.id.draw_demo_cover_two);
        demoCoverThree = (SimpleDraweeView) findViewById(R.id.draw_demo_cover_three);
        hotSingerCover = (SimpleDraweeView) findViewById(R.id.draw_hot_singer_cover);
        goodPersonCover = (SimpleDraweeView) findViewById(R.id.draw_good_preson_cover);

        demoTitleOne = (TextView) findViewById(R.id.tv_demo_info_one);
        demoTitleTwo = (TextView) findViewById(R.id.tv_demo_info_two);
        demoTitleThree = (TextView) findViewById(R.id.tv_demo_info_three);
        freeTitleOne = (TextView) findViewById(R.id.tv_free_info_one);
        freeTitleTwo = (TextView) findViewById(R.id.tv_free_info_two);
        freeTitleThree = (TextView) findViewById(R.id.tv_free_info_three);
        musicianTitleOne = (TextView) findViewById(R.id.tv_musician_info_one);
        musicianTitleTwo = (TextView) findViewById(R.id.tv_musician_info_two);
        musicianTitleThree = (TextView) findViewById(R.id.tv_musician_info_three);

        goodPersonNameOne = (TextView) findViewById(R.id.tv_good_name_one);
        goodPersonNameTwo = (TextView) findViewById(R.id.tv_good_name_two);
        goodPersonNameThree = (TextView) findViewById(R.id.tv_good_name_three);
        hotSingerNameOne = (TextView) findViewById(R.id.tv_hot_singer_one);
        hotSingerNameTwo = (TextView) findViewById(R.id.tv_hot_singer_two);
        hotSingerNameThree = (TextView) findViewById(R.id.tv_hot_singer_three);
        freeCoverOne = (SimpleDraweeView) findViewById(R.id.draw_free_cover_one);
        freeCoverTwo = (SimpleDraweeView) findViewById(R.id.draw_free_cover_two);
        freeCoverThree = (SimpleDraweeView) findViewById(R.id.draw_free_cover_three);
        musicianCoverOne = (SimpleDraweeView) findViewById(R.id.draw_musician_cover_one);
        musicianCoverTwo = (SimpleDraweeView) findViewById(R.id.draw_musician_cover_two);
        musicianCoverThree = (SimpleDraweeView) findViewById(R.id.draw_musician_cover_three);

        // rank entries
        demoRankCard = findViewById(R.id.container_demo);
        // Rank cards route clicks to onClick, which reads each card's tag as the rank type to
        // open.
        demoRankCard.setOnClickListener(this);
        freeRankCard = findViewById(R.id.container_free_single);
        freeRankCard.setOnClickListener(this);
        musicianRankCard = findViewById(R.id.container_all_musician);
        musicianRankCard.setOnClickListener(this);

        // singer list entries
        View hotSingerCard = findViewById(R.id.container_hot_singer);
        hotSingerCard.setOnClickListener(this);
        View goodPersonCard = findViewById(R.id.container_good_person);
        goodPersonCard.setOnClickListener(this);

        // First rank request; its result arrives through RankLoadCallback.
        loadRankData();

    }

    /**
     * Each call builds a new callback bound to this activity. The chart info action returns the
     * groupList that RankLoadCallback reads.
     */
    final void loadRankData() {
        // A new callback per request, so each load carries its own reference to this activity.
        RankLoadCallback loadCallback = new RankLoadCallback(this);
        ApiRequests.getTopInfoV14(loadCallback);
    }

    @Override
    protected void onViewsInitialized() {
        // Reuses the rank request, so the retry path in onClick reloads the same data as the first
        // load.
        loadRankData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.container_demo:
                Intent demoRankIntent = new Intent(FindRankActivity.this, ThreeRankActivity.class);
                // The tag is unboxed to an int, so the card must carry an Integer tag before it is
                // clicked; the value becomes the "flag" extra of ThreeRankActivity.
                int demo = (Integer)demoRankCard.getTag();
                demoRankIntent.putExtra("flag", demo);
                startActivity(demoRankIntent);
                // Each rank click also logs its own analytics event through MobclickAgent.
                MobclickAgent.onEvent(FindRankActivity.this, "Rank_demo_clicks");
                break;
            case R.id.container_free_single:
                Intent freeRankIntent = new Intent(FindRankActivity.this, ThreeRankActivity.class);
                int newSong = (Integer)freeRankCard.getTag();
                freeRankIntent.putExtra("flag", newSong);
                startActivity(freeRankIntent);
                MobclickAgent.onEvent(FindRankActivity.this, "Rank_free_clicks");
                break;
            case R.id.container_all_musician:
                Intent singIntent = new Intent(FindRankActivity.this, ThreeRankActivity.class);
                int singer = (Integer)musicianRankCard.getTag();
                singIntent.putExtra("flag", singer);
                startActivity(singIntent);
                MobclickAgent.onEvent(FindRankActivity.this, "Rank_musician_clicks");
                break;
            case R.id.container_hot_singer:
                Intent hotSingerIntent = new Intent(FindRankActivity.this, SingerListActivity.class);
                // Both singer cards open the same SingerListActivity and differ only in flag: 1
                // from the hot-singer card, 2 from the good-person card.
                hotSingerIntent.putExtra("flag", 1);
                startActivity(hotSingerIntent);
                MobclickAgent.onEvent(FindRankActivity.this, "Rank_hotsinger_clicks");
                break;
            case R.id.container_good_person:
                Intent goodPersonIntent = new Intent(FindRankActivity.this, SingerListActivity.class);
                goodPersonIntent.putExtra("flag", 2);
                startActivity(goodPersonIntent);
                MobclickAgent.onEvent(FindRankActivity.this, "Rank_goodnewperson_clicks");
                break;
            // Shows the loading state and then requests the rank data again.
            case R.id.btn_del:
                progressView.showLoading();

                onViewsInitialized();
                break;
            case R.id.play_wave_view:
                Intent intent = new Intent(this, SongPlayPagerActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_rank);

        // The base initViews runs first, then this class's own, which binds views and issues the
        // first load.
        super.initViews();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Drives the wave from playback status. Status 0 starts it for a track of valid type and stops
     * it otherwise. Statuses 1 to 5 stop it, and any other status leaves it as is.
     */
    public void onEventMainThread(PlayBean playBean) {
        switch (playBean.getStatus()) {
            case 0:
                // The null checks cover events that arrive before initViews has bound the view.
                if (playWaveView != null) {
                    if (PlayBean.isValidType(playBean.getType())) {
                        playWaveView.startAnimation();
                    }
                }
                if (playWaveView != null) {
                    if (!PlayBean.isValidType(playBean.getType())) {
                        playWaveView.stopAnimation();
                    }
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;

        }
    }

}
