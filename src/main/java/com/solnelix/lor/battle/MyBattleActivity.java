/*
 * Shows the current user's battles in three tabs. Completed battles use a BattleListFragment of
 * type 2 given the stored uid as askForUserId. Battles waiting to be joined use
 * OnlineBattleFragment, and battles not yet uploaded use NativeBattleFragment. The "pager_select"
 * intent extra picks the starting tab, default 0. The title wave view starts animating when
 * MusicPlayer is playing a bean of a valid type, and clicking it opens SongPlayPagerActivity.
 */
package com.solnelix.lor.battle;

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
import com.solnelix.lor.utils.PreferenceStore;
import com.shizhefei.view.indicator.FixedIndicatorView;

import java.util.ArrayList;

public class MyBattleActivity extends BaseActivity implements
        View.OnClickListener
{

    private ViewPager viewPager;

    private FixedIndicatorView indicator;

    private com.shizhefei.view.indicator.IndicatorViewPager indicatorViewPager;

    /**
     * Same order as fragments: completed, waiting to join, not uploaded.
     */
    String titles[] = { "对战完成", "等待加入", "未上传对战" };

    private TitlePlayWaveView playWaveView;

    ArrayList fragments;

    private int initialPage;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_battle);
        initViews();
    }

    private void initViews()
    {
        if (getIntent() != null)
        {
            // Without the extra the default 0 selects the first tab.
            initialPage = getIntent().getIntExtra("pager_select", 0);
        }
        findViewById(R.id.title_layout_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text_view)).setText("我的对战");

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // With three tabs, a limit of 3 keeps every page alive once created.
        viewPager.setOffscreenPageLimit(3);
        indicator = (FixedIndicatorView) findViewById(R.id.indicator);
        indicator.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(getApplicationContext(),
                getResources().getColor(R.color.main_blue_tone), 4));

        indicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(getResources()
                .getColor(R.color.main_blue_tone),
                getResources().getColor(R.color.title_text_tone))
                .setSize(16.0F, 14.0F));
        indicatorViewPager = new com.shizhefei.view.indicator.IndicatorViewPager(indicator, viewPager);

        fragments = new ArrayList();

        BattleListFragment completedFragment = new BattleListFragment();
        Bundle completedArgs = new Bundle();
        completedArgs.putInt("BattleListFragment", 2);
        completedArgs.putString("askForUserId", PreferenceStore.getUid());
        completedFragment.setArguments(completedArgs);
        OnlineBattleFragment waitingFragment = new OnlineBattleFragment();
        NativeBattleFragment unUploadFragment = new NativeBattleFragment();
        fragments.add(completedFragment);
        fragments.add(waitingFragment);
        fragments.add(unUploadFragment);
        indicatorViewPager.setAdapter(new MyBattlePagerAdapter(this,
                this.getSupportFragmentManager()));
        // Must run after the adapter is set; ViewPager clamps an initialPage outside 0 to 2 to the
        // nearest tab.
        viewPager.setCurrentItem(initialPage);
        playWaveView = (TitlePlayWaveView) this
                .findViewById(R.id.title_play_wave);
        playWaveView.setOnClickListener(this);
        // getCurrentBean() is checked for null before getType() is read on it; if any check fails
        // the wave view stays still.
        if (MusicPlayer.isPlaying()
                && MusicPlayer.getCurrentBean() != null
                && PlayBean.isValidType(MusicPlayer.getCurrentBean()
                        .getType()))
        {
            playWaveView.startAnimation();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.title_layout_back:
            this.finish();
            break;
        case R.id.title_play_wave:
        {
            Intent playerIntent = new Intent(MyBattleActivity.this,
                    SongPlayPagerActivity.class);
            startActivity(playerIntent);
        }
            break;
        default:
            break;
        }
    }
}
