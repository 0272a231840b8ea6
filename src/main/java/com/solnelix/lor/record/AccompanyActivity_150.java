/*
 * Shows two pages, an accompaniment list and a battle accompaniment list, in a pager linked to a
 * fixed tab indicator. The indicator has a green bar and green text for the selected tab.
 * musicType and activityId come from the intent, and both are forwarded when the local
 * accompaniment screen is opened. getActivityId and setCurrentPage let other code read the id and
 * move the pager. Like AccompanyActivity, it stops a playing type-10 track when destroyed.
 */
package com.solnelix.lor.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;
import com.shizhefei.view.indicator.FixedIndicatorView;

import java.util.ArrayList;

public class AccompanyActivity_150 extends BaseActivity implements
        View.OnClickListener {
    View localButton;
    private ViewPager viewPager;
    private FixedIndicatorView indicatorView;
    private com.shizhefei.view.indicator.IndicatorViewPager indicatorController;
    private int musicType;
    private int activityId;
    /**
     * Filled in initViews before the adapter is set; index 0 is the accompaniment page and index 1
     * the battle page.
     */
    ArrayList fragments;
    View headerView;
    String[] tabTitles = {"伴奏", "对战"};

    private void initViews() {
        headerView = findViewById(R.id.headview);
        localButton = findViewById(R.id.image_local);
        findViewById(R.id.back).setOnClickListener(this);
        localButton.setOnClickListener(this);
        setMusicType(getIntent().getIntExtra("musicType",
                0));
        setActivityId(getIntent().getIntExtra("activityId",
                0));
        indicatorView = (FixedIndicatorView) findViewById(R.id.indicator);
        indicatorView.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(getApplicationContext(),
                getResources().getColor(R.color.text_color_green), 4));
        // Titles turn green at size 17 when selected and white at size 16 otherwise, following the
        // selected-then-unselected order of setColor and setSize.
        indicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(
                getResources().getColor(R.color.text_color_green),
                getResources().getColor(R.color.text_color_white_92))
                .setSize(17.0F, 16.0F));
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicatorController = new com.shizhefei.view.indicator.IndicatorViewPager(
                indicatorView, viewPager);
        indicatorController.setOnIndicatorPageChangeListener(new TabSelectListener(this));
        // Both pages are added before setAdapter, so they exist when the adapter is attached.
        fragments = new ArrayList();
        fragments.add(new AccompanyTabFragment());
        fragments
                .add(new com.solnelix.lor.battle.AccompanyFragment());
        indicatorController.setAdapter(new AccompanyPagerAdapter(this,
                getSupportFragmentManager()));
    }

    public void setMusicType(int type) {
        musicType = type;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    @Override
    protected void onDestroy() {
        // Only a playing track of type 10, the type ActAccompanyActivity gives accompaniment
        // previews, is stopped.
        if (MusicPlayer.getCurrentBean() != null
                && MusicPlayer.getCurrentBean().getType() == 10
                && MusicPlayer.isPlaying()) {
            MusicPlayer.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.image_local: {
                Intent intent = new Intent(this, NativeAccompayActivity.class);
                intent.putExtra("musicType", musicType);
                intent.putExtra("activityId", activityId);
                startActivity(intent);
                EventTracker.onEvent("accompany02");
                break;
            }

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accompany_main_150);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.startAnalyticsPage(this, "AccompanyActivity_150");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.endAnalyticsPage(this, "AccompanyActivity_150");
    }

    public int getActivityId() {
        return activityId;
    }

    /**
     * Requires viewPager, which initViews creates, so this works only after onCreate has run.
     */
    public void setCurrentPage(int mPagePosition) {
        viewPager.setCurrentItem(mPagePosition);

    }

}
