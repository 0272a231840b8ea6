/*
 * Two-tab screen whose ViewPager holds two SongGridFragment instances, told apart only by their
 * "flag" argument (11, then 12). Page changes and the two tab labels keep each other in sync.
 * Selecting a page checks the matching radio button and recolors the labels, and tapping a label
 * checks its radio button and moves the pager. A title-bar wave view mirrors the music player and
 * opens SongPlayPagerActivity when tapped.
 */
package com.solnelix.lor.mainpager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.rank.RankPagerAdapter;
import com.solnelix.lor.utils.PreferenceStore;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FindNewActivity extends BaseNetworkActivity implements ViewPager.OnPageChangeListener {

    private RadioButton tabRadio0;
    private RadioButton tabRadio1;
    private TextView tabText0;
    private TextView tabText1;
    private ViewPager viewPager;
    private TitlePlayWaveView playWaveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_new);
        initViews7();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews7() {
        if (!PreferenceStore.isOnLogin()) {
            // When not logged in, posts this activity on the default EventBus; no subscriber for
            // that event appears in this class.
            EventBus.getDefault().post(this);
        }
        TextView typeName = (TextView) findViewById(R.id.title_name);
        typeName.setText("最新");
        // 定义装载Fragment的List集合
        ArrayList fragmentList = new ArrayList();
        viewPager = (ViewPager) findViewById(R.id.vPager);

        // 定义要装入ViewPager的子Fragment
        Bundle newSongData = new Bundle();
        newSongData.putInt("flag", 11);
        SongGridFragment newSongFragment = new SongGridFragment();
        newSongFragment.setArguments(newSongData);
        Bundle rankSongData = new Bundle();
        rankSongData.putInt("flag", 12);
        SongGridFragment rankSongFragment = new SongGridFragment();
        rankSongFragment.setArguments(rankSongData);
        // 将准备好的子Fragment依次加入到集合中
        fragmentList.add(newSongFragment);
        fragmentList.add(rankSongFragment);

        // 设置viewPager的滚动监听器
        viewPager.setOnPageChangeListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 为viewPager配置“适配器”
        viewPager.setAdapter(new RankPagerAdapter(this, fragmentManager, fragmentList));

        tabRadio0 = (RadioButton) findViewById(R.id.new_song_img);
        // The first radio button starts checked to match the pager's initial page 0.
        tabRadio0.setChecked(true);
        tabRadio1 = (RadioButton) findViewById(R.id.rank_song_img);
        tabText0 = (TextView) findViewById(R.id.new_song_tx);
        // Only the text labels get click listeners; the radio buttons are checked in code.
        tabText0.setOnClickListener(this);
        tabText1 = (TextView) findViewById(R.id.rank_song_tx);
        tabText1.setOnClickListener(this);
        findViewById(R.id.title_back_landing).setOnClickListener(this);
        playWaveView = (TitlePlayWaveView) findViewById(R.id.play_wave_view);
        if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null && PlayBean
                .isValidType(MusicPlayer.getCurrentBean().getType())) {
            playWaveView.startAnimation();
        }
        playWaveView.setOnClickListener(this);
    }

    @Override
    public void onPageSelected(int arg0) {
        // For example, moving to page 1 checks tabRadio1 and gives the second label 0xFF139D54 and
        // the first 0xFFEFEFEF. Any index other than 0 or 1 changes nothing.
        if (arg0 == 0) {
            tabRadio0.setChecked(true);
            tabText0.setTextColor(0xFF139D54);
            tabText1.setTextColor(0xFFEFEFEF);
        } else if (arg0 == 1) {
            tabRadio1.setChecked(true);
            tabText0.setTextColor(0xFFEFEFEF);
            tabText1.setTextColor(0xFF139D54);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_landing:
                this.finish();
                break;
            case R.id.play_wave_view:
                startActivity(new Intent(this, SongPlayPagerActivity.class));
                break;
            case R.id.new_song_tx:
                tabRadio0.setChecked(true);
                // When the page actually changes, setCurrentItem triggers onPageSelected, which
                // sets the label colors.
                viewPager.setCurrentItem(0);
                break;
            case R.id.rank_song_tx:
                tabRadio1.setChecked(true);
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * 根据播放状态更新标题栏的播放波形
     */
    public void onEventMainThread(PlayBean bean) {
        // Status 0 starts the wave for a valid type and stops it for any other type. Statuses 1 to
        // 5 stop it. Other values are ignored.
        switch (bean.getStatus()) {
            case 0:
                // 开始
                if (playWaveView != null && PlayBean.isValidType(bean.getType())) {
                    playWaveView.startAnimation();
                }
                if (playWaveView != null && !PlayBean.isValidType(bean.getType())) {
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
