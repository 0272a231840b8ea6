/*
 * My-works screen with two pages, UserWorksFragment and PrivateWorkFragment, in a ViewPager fed by
 * RankPagerAdapter. Two RadioButton and TextView tab pairs are kept in sync with the current page.
 * onCreate reads the pager_select extra into initialTab before initViews, which checks the
 * matching radio and moves the pager there. Tapping a tab's text checks its radio and moves the
 * pager; page changes run onPageSelected, which sets the radio and both text colors. The title
 * wave view animates while a valid-type track plays, follows PlayBean status events and opens the
 * play screen when tapped.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.rank.RankPagerAdapter;

import java.util.ArrayList;

public class WorkActivity_145 extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /** 标签切换 */
    private ViewPager viewPager;
    /** 标签指示器 */
    private RadioButton tabOneRadio;
    private RadioButton tabTwoRadio;
    /**
     * 0 selects the first page and 1 the second; it stays 0 when the intent has no pager_select
     * extra.
     */
    private int initialTab;

    private TextView tabOneText;
    private TextView tabTwoText;

    private TitlePlayWaveView playWaveView;

    private void initViews() {
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("我的作品");

        // List order fixes the page index: UserWorksFragment is 0 and PrivateWorkFragment is 1.
        // onPageSelected and the tab taps depend on this order.
        ArrayList fragmentList = new ArrayList<>();

        viewPager = (ViewPager) findViewById(R.id.work_view_page);
        UserWorksFragment userWorksFragment = new UserWorksFragment();
        PrivateWorkFragment privateWorkFragment = new PrivateWorkFragment();
        fragmentList.add(userWorksFragment);
        fragmentList.add(privateWorkFragment);
        viewPager.setOnPageChangeListener(this);
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        viewPager.setAdapter(new RankPagerAdapter(this, fm, fragmentList));
        tabOneRadio = (RadioButton) findViewById(R.id.tab_radio_one);
        tabTwoRadio = (RadioButton) findViewById(R.id.tab_radio_two);
        tabOneText = (TextView) findViewById(R.id.tab_text_one);
        tabOneText.setOnClickListener(this);
        tabTwoText = (TextView) findViewById(R.id.tab_text_two);
        tabTwoText.setOnClickListener(this);
        // 从外部intent确定初始选中的tab
        if (initialTab == 0) {
            tabOneRadio.setChecked(true);
        } else if (initialTab == 1) {
            tabTwoRadio.setChecked(true);
        }
        // For 1, the page change fires onPageSelected, which sets the colors. For 0 the pager is
        // already on that page, so the colors stay as the layout sets them.
        viewPager.setCurrentItem(initialTab);

        findViewById(R.id.title_back_btn).setOnClickListener(this);
        playWaveView = (TitlePlayWaveView) findViewById(R.id.play_wave_view);
        // Same start condition as the other work screens: playing, a current bean exists, and its
        // type is valid.
        if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null
                && PlayBean.isValidType(MusicPlayer.getCurrentBean().getType())) {
            playWaveView.startAnimation();
        }
        playWaveView.setOnClickListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            tabOneRadio.setChecked(true);
            // Opaque ARGB colors: 0xFF139D54 is used for the selected tab's text and 0xFFEFEFEF
            // for the other tab.
            tabOneText.setTextColor(0xFF139D54);
            tabTwoText.setTextColor(0xFFEFEFEF);
        } else if (position == 1) {
            tabTwoRadio.setChecked(true);
            tabOneText.setTextColor(0xFFEFEFEF);
            tabTwoText.setTextColor(0xFF139D54);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_text_one:
                // The radio is checked here and checked again by onPageSelected if the page
                // actually changes; only onPageSelected updates the text colors.
                tabOneRadio.setChecked(true);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_text_two:
                tabTwoRadio.setChecked(true);
                viewPager.setCurrentItem(1);
                break;
            case R.id.title_back_btn:
                finish();
                break;
            case R.id.play_wave_view:
                startActivity(new Intent(this, SongPlayPagerActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_145);
        if (getIntent() != null) {
            this.initialTab = getIntent().getIntExtra("pager_select", 0);
        }
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Status 0 starts the animation for a valid type and stops it otherwise. Statuses 1 to 5 share
     * one branch that stops it, and other statuses are ignored.
     */
    public void onEventMainThread(PlayBean bean) {
        switch (bean.getStatus()) {
            case 0:
                if (playWaveView != null
                        && PlayBean.isValidType(bean.getType())) {
                    playWaveView.startAnimation();
                }
                if (playWaveView != null
                        && !PlayBean.isValidType(bean.getType())) {
                    playWaveView.stopAnimation();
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
            default:
                break;
        }
    }
}
