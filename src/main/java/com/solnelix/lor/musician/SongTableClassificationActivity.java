/*
 * Two-tab screen: initViews creates two MusicianSingleFragment4 pages, told apart by a "flag"
 * argument of 1 and 2, and gives them to a ViewPager through RankPagerAdapter. Tab clicks and page
 * swipes both color the chosen tab #139d54 and the other #efefef, so tab text and page stay in
 * step. The title wave view mirrors playback status from PlayBean events and opens the play screen
 * when tapped.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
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

public class SongTableClassificationActivity extends BaseActivity implements
		OnPageChangeListener, View.OnClickListener
{
	private TextView allTab;
	private TextView myTab;
	private ViewPager viewPager;
	private TitlePlayWaveView playWaveView;
	private ArrayList fragments = new ArrayList();

	private void initViews()
	{
		findViewById(R.id.title_back).setOnClickListener(this);
		allTab = (TextView) findViewById(R.id.tab_1);
		allTab.setOnClickListener(this);
		myTab = (TextView) findViewById(R.id.tab_2);
		myTab.setOnClickListener(this);
		playWaveView = (TitlePlayWaveView) findViewById(R.id.titleWaveView);
		playWaveView.setOnClickListener(this);
		// The wave starts only if something of a valid type is already playing when the screen
		// opens; later changes arrive through onEventMainThread.
		if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null
				&& PlayBean.isValidType(MusicPlayer.getCurrentBean().getType()))
		{
			playWaveView.startAnimation();
		}

		MusicianSingleFragment4 allFragment = new MusicianSingleFragment4();
		Bundle allBundle = new Bundle();
		allBundle.putInt("flag", 1);
		allFragment.setArguments(allBundle);

		MusicianSingleFragment4 myFragment = new MusicianSingleFragment4();
		Bundle myBundle = new Bundle();
		myBundle.putInt("flag", 2);
		myFragment.setArguments(myBundle);
		// List order sets page order: the flag 1 fragment is page 0 under tab_1, the flag 2
		// fragment is page 1 under tab_2.
		fragments.add(allFragment);
		fragments.add(myFragment);
		viewPager = (ViewPager) findViewById(R.id.content_pager);
		viewPager.setOnPageChangeListener(this);
		FragmentManager fm = getSupportFragmentManager();
		viewPager.setAdapter(new RankPagerAdapter(this, fm, fragments));

	}

	/**
	 * Reached after a swipe or after setCurrentItem changes the page, and applies the same colors
	 * as the matching tab click.
	 */
	@Override
	public void onPageSelected(int position)
	{
		switch (position)
		{
		case 0:
			allTab.setTextColor(Color.parseColor("#139d54"));
			myTab.setTextColor(Color.parseColor("#efefef"));
			viewPager.setCurrentItem(0);
			break;
		case 1:
			allTab.setTextColor(Color.parseColor("#efefef"));
			myTab.setTextColor(Color.parseColor("#139d54"));
			viewPager.setCurrentItem(1);
			break;
		case 2:
			allTab.setTextColor(Color.parseColor("#efefef"));
			myTab.setTextColor(Color.parseColor("#efefef"));
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_back:
			finish();
			break;

		case R.id.tab_1:
			// setCurrentItem also fires onPageSelected when the page changes, which sets these
			// same colors again.
			allTab.setTextColor(Color.parseColor("#139d54"));
			myTab.setTextColor(Color.parseColor("#efefef"));
			viewPager.setCurrentItem(0);
			break;
		case R.id.tab_2:
			allTab.setTextColor(Color.parseColor("#efefef"));
			myTab.setTextColor(Color.parseColor("#139d54"));
			viewPager.setCurrentItem(1);
			break;
		case R.id.tab_3:
			allTab.setTextColor(Color.parseColor("#efefef"));
			myTab.setTextColor(Color.parseColor("#efefef"));
			break;

		case R.id.titleWaveView:
			Intent playIntent = new Intent(this, SongPlayPagerActivity.class);
			startActivity(playIntent);
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, since every findViewById there reads from it.
		setContentView(R.layout.layout_musician_classification);
		initViews();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Status 0 starts the wave for valid types and stops it otherwise; statuses 1, 2, 3 and 5 stop
	 * it; all others leave it unchanged.
	 */
	public void onEventMainThread(PlayBean bean)
	{
		switch (bean.getStatus())
		{
		case 0:
			if (playWaveView != null
					&& PlayBean.isValidType(bean.getType()))
			{
				playWaveView.startAnimation();
			}
			if (playWaveView != null
					&& !PlayBean.isValidType(bean.getType()))
			{
				playWaveView.stopAnimation();
			}
			break;
		case 1:
			if (playWaveView != null)
			{
				playWaveView.stopAnimation();
			}
			break;
		case 2:
			if (playWaveView != null)
			{
				playWaveView.stopAnimation();
			}
			break;
		case 3:
			if (playWaveView != null)
			{
				playWaveView.stopAnimation();
			}
			break;
		case 5:
			if (playWaveView != null)
			{
				playWaveView.stopAnimation();
			}
			break;
		default:
			break;

		}
	}

}
