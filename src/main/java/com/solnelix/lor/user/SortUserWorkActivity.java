/*
 * Works screen with two tabs, hot and all, each a UserWorksFragment2 paged in a ViewPager under a
 * FixedIndicatorView. onCreate reads the singerId extra and then builds the pager. The id goes to
 * both fragments through their argument bundles, with type 3 for the first tab and 0 for the
 * second. A title wave view animates while the player holds a current track of valid type, and it
 * opens the play screen when tapped; onEventMainThread keeps it in step with PlayBean status
 * changes.
 */
package com.solnelix.lor.user;

import android.content.Intent;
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
import com.shizhefei.view.indicator.FixedIndicatorView;

import java.util.ArrayList;

/**
 * 作品页面（热门、全部）
 */
public class SortUserWorkActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Raw list, package-visible, filled in initViews in tab order: index 0 is the type-3 fragment
     * and index 1 the type-0 fragment.
     */
    ArrayList fragments;

    /** 标签切换 */
    private ViewPager viewPager;
    private TextView titleText;
    private FixedIndicatorView indicatorView; // 标签指示器
    private com.shizhefei.view.indicator.IndicatorViewPager indicatorViewPager;


    private TitlePlayWaveView playWaveView;

    private String singerId = null;

    /**
     * Tab labels, in the same order as fragments.
     */
    String[] titles = new String[]{"热门", "全部"};

    /**
     * The three ViewPager callbacks are empty; tab changes are routed to the
     * WorkPageChangeListener set on indicatorViewPager.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        playWaveView = (TitlePlayWaveView) findViewById(R.id.play_wave_view);
        playWaveView.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_text);
        findViewById(R.id.title_back_btn).setOnClickListener(this);
        titleText.setText("作品");
        // Animates only if something is playing, a current bean exists and its type is valid. The
        // null check comes before getType is called on the bean.
        if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null
                && PlayBean.isValidType(MusicPlayer.getCurrentBean().getType())) {
            playWaveView.startAnimation();
        }
        viewPager = (ViewPager) findViewById(R.id.viewPage);
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(this);
        indicatorView = (FixedIndicatorView) findViewById(R.id.tab_indicator_view);
        // Sliding bar under the selected tab, in pink with a height of 4.
        indicatorView.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(getApplicationContext(), getResources()
                .getColor(R.color.pink_e457a2), 4));
        // Tab text is pink at size 16 when selected and dark grey at size 14 otherwise.
        indicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener()
                .setColor(getResources().getColor(R.color.pink_e457a2),
                        getResources().getColor(R.color.black_333333))
                .setSize(16f, 14f));
        indicatorViewPager = new com.shizhefei.view.indicator.IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager
                .setOnIndicatorPageChangeListener(new com.solnelix.lor.user.WorkPageChangeListener(
                        this));
        fragments = new ArrayList<UserWorksFragment2>();
        UserWorksFragment2 weekworkFragment = new UserWorksFragment2();
        Bundle weekargs = new Bundle();
        weekargs.putInt("type", 3);
        // Null when the intent had no singerId extra; both fragments get the same value.
        weekargs.putString("singerId", singerId);
        weekworkFragment.setArguments(weekargs);
        UserWorksFragment2 allworkFragment = new UserWorksFragment2();
        Bundle allworkargs = new Bundle();
        allworkargs.putInt("type", 0); // 0代表全部
        allworkargs.putString("singerId", singerId);
        allworkFragment.setArguments(allworkargs);
        fragments.add(weekworkFragment);
        fragments.add(allworkFragment);
        // The adapter is set last, after both fragments are in the list.
        indicatorViewPager.setAdapter(new SortWorkPagerAdapter(this, getSupportFragmentManager()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
        setContentView(R.layout.activity_rank_and_sort);
        // Must come before initViews, which copies singerId into both fragment bundles; reading it
        // afterwards would give both fragments null.
        singerId = getIntent().getStringExtra("singerId");
        initViews();
    }

    /**
     * Status 0 starts the animation for a valid type and stops it otherwise. Statuses 1 to 5 stop
     * it, and any other status is ignored. Every branch checks playWaveView for null first.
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
            case 4:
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
                break;
        }
    }
}
