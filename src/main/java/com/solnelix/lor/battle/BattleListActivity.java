/*
 * Shows the battle lists as four tabs, each a BattleListFragment, paged by a ViewPager under a
 * FixedIndicatorView. Each fragment is told which list to show by the int argument
 * "BattleListFragment". titles and fragments hold the tab labels and pages in the same order.
 * BattleListPagerAdapter and BattleListPageChangeListener both receive this activity. The title
 * bar's right button opens the battle rules page in WebViewActivitty and records an event; the
 * page-change callbacks only log.
 */
package com.solnelix.lor.battle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.mainpager.WebViewActivitty;
import com.solnelix.lor.utils.LogUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;

import java.util.ArrayList;

public class BattleListActivity extends BaseActivity implements OnPageChangeListener,View.OnClickListener
{

    private ViewPager viewPager;

    private FixedIndicatorView indicator;

    private com.shizhefei.view.indicator.IndicatorViewPager indicatorViewPager;

    /**
     * Kept in the same order as the fragments added in initViews: hot, newest, waiting, in battle.
     */
    String titles[] = { "热门","最新", "等待", "对战中" };

    ArrayList fragments;

    private void initViews()
    {
        findViewById(R.id.title_layout_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text_view)).setText("对战");
        TextView transparentButton = (TextView) findViewById(R.id.title_layout_right_text);
        transparentButton.setText("对战规则");
        transparentButton.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // With four pages, a limit of 3 keeps every page alive once created, so switching tabs
        // never rebuilds a fragment.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(this);
        indicator = (FixedIndicatorView) findViewById(R.id.indicator);
        indicator.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(getApplicationContext(),
                getResources().getColor(R.color.main_blue_tone), 4));

        // The first colour and size apply to the selected tab and the second to the others.
        indicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(getResources()
                .getColor(R.color.main_blue_tone),
                getResources().getColor(R.color.title_text_tone))
                .setSize(16.0F, 14.0F));
        indicatorViewPager = new com.shizhefei.view.indicator.IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setOnIndicatorPageChangeListener(new BattleListPageChangeListener(this));
        fragments = new ArrayList();

        BattleListFragment hotFragment = new BattleListFragment();
        Bundle hotArgs = new Bundle();
        // Each fragment gets a distinct type under key "BattleListFragment", 1 to 4 in tab order;
        // MyBattleActivity reuses type 2 with an askForUserId argument.
        hotArgs.putInt("BattleListFragment", 1);
        hotFragment.setArguments(hotArgs);
        BattleListFragment newFragment = new BattleListFragment();
        Bundle newArgs = new Bundle();
        newArgs.putInt("BattleListFragment", 2);
        newFragment.setArguments(newArgs);
        BattleListFragment waitingFragment = new BattleListFragment();
        Bundle waitingArgs = new Bundle();
        waitingArgs.putInt("BattleListFragment", 3);
        waitingFragment.setArguments(waitingArgs);
        BattleListFragment onlineFragment = new BattleListFragment();
        Bundle onlineArgs = new Bundle();
        onlineArgs.putInt("BattleListFragment", 4);
        onlineFragment.setArguments(onlineArgs);
        fragments.add(hotFragment);
        fragments.add(newFragment);
        fragments.add(waitingFragment);
        fragments.add(onlineFragment);
        // Set last, once fragments holds all four pages.
        indicatorViewPager.setAdapter(new BattleListPagerAdapter(this,this
                .getSupportFragmentManager()));
    }

    @Override
    public void onPageSelected(int position)
    {
        
        // All three page callbacks log at error level only; nothing here reacts to a page change.
        LogUtil.logError("BattleListActivity", ""+position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        LogUtil.logError("BattleListActivity", ""+position);
        
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        LogUtil.logError("BattleListActivity", ""+state);
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.title_layout_back:
            finish();
            break;
        case R.id.title_layout_right_text:
            // about battle rule
            Intent intent = new Intent(this, WebViewActivitty.class);
            intent.putExtra("url", "http://www.battle-app.example/appservices/index.php?g=Home&m=Index&a=about&id=1");
            startActivity(intent);
            EventTracker.onEvent("battle04");
            break;
        default:
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battle_list);
        initViews();
    }

}
