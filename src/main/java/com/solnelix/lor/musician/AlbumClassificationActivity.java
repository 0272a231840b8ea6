/*
 * Shows a three-tab screen whose pages are MusicianSingleFragment instances with "flag" arguments
 * 1, 2 and 4, plus a back button and a playback wave indicator. onCreate sets the layout, then
 * initViews wires the views, starts the wave if a valid track is playing, builds the pages and
 * attaches the pager adapter. Swiping pages and tapping tabs both highlight the selected tab label
 * in #139d54 and set the other two to #efefef. PlayBean updates delivered to onEventMainThread
 * start or stop the wave animation.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.rank.RankPagerAdapter;

import java.util.ArrayList;

public class AlbumClassificationActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * The tabs map to pager positions 0, 1 and 2 in this order. tabSecond is bound to
     * R.id.play_title.
     */
    private TextView tabFirst, tabSecond, tabThird;
    private ViewPager viewPager;
    /**
     * List index equals page index, so fragments must be added in tab order.
     */
    private ArrayList fragments = new ArrayList<>();
    private TitlePlayWaveView playWaveView;

    private void initViews() {
        findViewById(R.id.musician_single_back).setOnClickListener(this);
        tabFirst = (TextView) findViewById(R.id.single_album_index);
        tabFirst.setOnClickListener(this);
        tabSecond = (TextView) findViewById(R.id.play_title);
        tabSecond.setOnClickListener(this);
        tabThird = (TextView) findViewById(R.id.single_album_rank);
        tabThird.setOnClickListener(this);
        playWaveView = (TitlePlayWaveView) findViewById(R.id.musician_single_play_index);
        playWaveView.setOnClickListener(this);
        // playWaveView.startAnimation() is called only when both checks pass. Otherwise the view keeps its
        // initial state.
        if (MusicPlayer.isPlaying()) {
            if (MusicPlayer.getCurrentBean() != null
                    && PlayBean.isValidType(MusicPlayer.getCurrentBean().getType())) {
                playWaveView.startAnimation();
            }
        }

        MusicianSingleFragment fragment1 = new MusicianSingleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 1);
        fragment1.setArguments(bundle);
        MusicianSingleFragment fragment2 = new MusicianSingleFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("flag", 2);
        fragment2.setArguments(bundle2);
        MusicianSingleFragment fragment3 = new MusicianSingleFragment();
        Bundle bundle3 = new Bundle();
        // The third page receives flag 4, not 3.
        bundle3.putInt("flag", 4);
        fragment3.setArguments(bundle3);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        viewPager = (ViewPager) findViewById(R.id.musician_single_vp);
        viewPager.setOnPageChangeListener(this);
        // With three pages, a limit of 2 keeps every page within reach of the current one, so none
        // is destroyed while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        android.support.v4.app.FragmentManager manager = getSupportFragmentManager();
        // The adapter reads pages from the fragments list, so list order must stay in step with
        // the tab positions used in onPageSelected and onClick.
        RankPagerAdapter adapter = new RankPagerAdapter(this, manager, fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Recolours the tabs for positions 0 to 2 and passes the same position to viewPager.setCurrentItem. Any
     * other position changes nothing.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                // The highlight colours here must match those in onClick, because both paths
                // recolour the tabs independently.
                tabFirst.setTextColor(Color.parseColor("#139d54"));
                tabSecond.setTextColor(Color.parseColor("#efefef"));
                tabThird.setTextColor(Color.parseColor("#efefef"));
                viewPager.setCurrentItem(0);
                break;

            case 1:
                tabFirst.setTextColor(Color.parseColor("#efefef"));
                tabSecond.setTextColor(Color.parseColor("#139d54"));
                tabThird.setTextColor(Color.parseColor("#efefef"));
                viewPager.setCurrentItem(1);
                break;
            case 2:
                tabFirst.setTextColor(Color.parseColor("#efefef"));
                tabSecond.setTextColor(Color.parseColor("#efefef"));
                tabThird.setTextColor(Color.parseColor("#139d54"));
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Tab clicks repeat the colouring and page choice of onPageSelected, using the same index order. The
     * wave view opens SongPlayPagerActivity.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.musician_single_back:
                // Closes this screen and returns to whatever started it.
                finish();
                break;
            case R.id.single_album_index:
                tabFirst.setTextColor(Color.parseColor("#139d54"));
                tabSecond.setTextColor(Color.parseColor("#efefef"));
                tabThird.setTextColor(Color.parseColor("#efefef"));
                viewPager.setCurrentItem(0);
                break;
            case R.id.play_title:
                tabFirst.setTextColor(Color.parseColor("#efefef"));
                tabSecond.setTextColor(Color.parseColor("#139d54"));
                tabThird.setTextColor(Color.parseColor("#efefef"));
                viewPager.setCurrentItem(1);
                break;
            case R.id.single_album_rank:
                tabFirst.setTextColor(Color.parseColor("#efefef"));
                tabSecond.setTextColor(Color.parseColor("#efefef"));
                tabThird.setTextColor(Color.parseColor("#139d54"));
                viewPager.setCurrentItem(2);
                break;
            case R.id.musician_single_play_index:
                // No extras are passed, so the player screen receives nothing from this screen
                // about which track is playing.
                intent = new Intent(this, SongPlayPagerActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there depends on it.
        setContentView(R.layout.activity_musician_single);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // No cleanup is done beyond the superclass.
        super.onDestroy();
    }

    /**
     * Only statuses 0, 1, 2, 3 and 5 change the wave view. Every branch null-checks playWaveView
     * first.
     */
    public void onEventMainThread(PlayBean bean) {
        switch (bean.getStatus()) {
            case 0:
                // These two checks are complementary, so exactly one of startAnimation() or
                // stopAnimation() runs for status 0.
                if (playWaveView != null) {
                    if (PlayBean.isValidType(bean.getType())) {
                        playWaveView.startAnimation();
                    }
                }
                if (playWaveView != null) {
                    if (!PlayBean.isValidType(bean.getType())) {
                        playWaveView.stopAnimation();
                    }
                }
                break;
            case 1:

                // Statuses 1, 2, 3 and 5 all stop the animation whatever the bean's type.
                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            case 2:

                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            case 3:

                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            case 5:

                if (playWaveView != null) {
                    playWaveView.stopAnimation();
                }
                break;
            default:
                // Any other status leaves the animation in its current state.
                break;
        }
    }

}
