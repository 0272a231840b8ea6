/*
 * Shows another user's battles in a single-tab pager: onCreate titles the screen with the passed
 * name, builds one BattleListFragment told which user to ask for, and hands the pager and
 * indicator to a UserBattleTabAdapter built on this activity.
 */
package com.solnelix.lor.battle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.play.SongPlayPagerActivity;

import java.util.ArrayList;

/**
 * Another user's battles ("id" is the user, "userName" the name in the title), the way
 * MyBattleActivity lists one's own: a tab of battles asked for that user.
 */
public class UserBattleActivity extends BaseActivity implements View.OnClickListener {
    ArrayList fragments = new ArrayList();
    /**
     * One title for the single fragment added in onCreate.
     */
    String[] tabTitles = {"全部对战"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_battle);
        // A missing name leaves just the suffix "的对战" as the title.
        String userName = getIntent().getStringExtra("userName");
        ((TextView) findViewById(R.id.title_text_view)).setText((userName == null ? "" : userName) + "的对战");
        findViewById(R.id.title_layout_back).setOnClickListener(this);
        findViewById(R.id.title_play_wave).setOnClickListener(this);

        BattleListFragment battles = new BattleListFragment();
        Bundle args = new Bundle();
        // The fragment reads its mode under its own class name and the user under askForUserId; a
        // missing id extra passes null.
        args.putInt("BattleListFragment", 2);
        args.putString("askForUserId", getIntent().getStringExtra("id"));
        battles.setArguments(args);
        fragments.add(battles);

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        FixedIndicatorView indicator = (FixedIndicatorView) findViewById(R.id.indicator);
        new com.shizhefei.view.indicator.IndicatorViewPager(indicator, viewPager)
                .setAdapter(new UserBattleTabAdapter(this, getSupportFragmentManager()));
    }

    @Override
    public void onClick(View v) {
        // The back arrow only finishes; the wave icon opens SongPlayPagerActivity with no extras.
        switch (v.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.title_play_wave:
                startActivity(new Intent(this, SongPlayPagerActivity.class));
                break;
            default:
                break;
        }
    }
}
