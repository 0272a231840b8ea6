/*
 * Shows a two-page screen whose pages are a MusicianSingleFragment2 with refreshing turned off and
 * a RecommendFragment, held in a ViewPager through RankPagerAdapter. The tab text views and radio
 * buttons follow the current page. Tapping a tab moves the pager, and onPageSelected then recolors
 * the tabs and checks the matching radio. The title wave view opens the song player screen, and it
 * starts animating during setup only if music is already playing.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.musician.MusicianSingleFragment2;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.rank.RankPagerAdapter;

import java.util.ArrayList;

public class InterestActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	
	private ViewPager pager;
	private RankPagerAdapter pagerAdapter;
	/**
	 * The order of this list fixes the page indices: index 0 is the single fragment and index 1
	 * the recommend fragment. These are the positions that onPageSelected and onClick test.
	 */
	private ArrayList fragments = new ArrayList();
	
	private TextView titleView;
	private TextView firstTab;
	private TextView secondTab;
	private RadioButton firstRadio;
	private RadioButton secondRadio;
	private TitlePlayWaveView playWaveView;
	
	private void initViews() {
		pager = (ViewPager) findViewById(R.id.pager);
		
		findViewById(R.id.backBtn).setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("找朋友");
		
		firstTab = (TextView) findViewById(R.id.firstTab);
		// The first page is shown at start, so only the first tab gets the selected color here;
		// the second tab keeps its layout color until the first page change.
		firstTab.setTextColor(0xFF139D54);
		firstTab.setOnClickListener(this);
		secondTab = (TextView) findViewById(R.id.secondTab);
		secondTab.setOnClickListener(this);
		
		firstRadio = (RadioButton) findViewById(R.id.firstRadio);
		firstRadio.setChecked(true);
		secondRadio = (RadioButton) findViewById(R.id.secondRadio);
		
		FragmentManager fm = getSupportFragmentManager();
		
		MusicianSingleFragment2 singleFragment = new MusicianSingleFragment2();
		Bundle args = new Bundle();
		// Passes canRefresh as false in the fragment's arguments before the fragment is added to
		// the page list.
		args.putBoolean("canRefresh", false);
		singleFragment.setArguments(args);
		fragments.add(singleFragment);
		
		RecommendFragment musicianFragment = new RecommendFragment();
		fragments.add(musicianFragment);
		
		
		pagerAdapter = new RankPagerAdapter(this, fm,
				fragments);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		
		playWaveView = (TitlePlayWaveView) findViewById(R.id.title_playwave);
		playWaveView.setOnClickListener(this);
		
		if (MusicPlayer.isPlaying()) {
			playWaveView.startAnimation();
		}
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Only positions 0 and 1 exist. 0xFF139D54 goes on the tab of the selected page and
		// 0xFFefefef on the other, so each page change swaps the two colors.
		if (position == 0) {
			firstRadio.setChecked(true);
			firstTab.setTextColor(0xFF139D54);
			secondTab.setTextColor(0xFFefefef);
		} else if (position == 1) {
			secondRadio.setChecked(true);
			firstTab.setTextColor(0xFFefefef);
			secondTab.setTextColor(0xFF139D54);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.firstTab:
			firstRadio.setChecked(true);
			// ViewPager calls onPageSelected when the page actually changes, and that call does
			// the recoloring; the radio is also checked here directly.
			pager.setCurrentItem(0);
			break;
		case R.id.secondTab:
			secondRadio.setChecked(true);
			pager.setCurrentItem(1);
			break;
		case R.id.title_playwave:
			Intent intent = new Intent(InterestActivity.this, SongPlayPagerActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest);
		
		initViews();
	}

}
