/*
 * Hosts three rank fragments in a ViewPager with a tab bar whose indicator line moves under the
 * selected tab, and keeps the title wave in step with playback. onCreate must call bindViews
 * before setupViewPager, since the pager view is looked up in bindViews. Tab clicks change the
 * pager page, and onPageSelected then moves the indicator. The first placement waits for a global
 * layout because screen locations read as zero before layout. Playback status events redraw the
 * pager adapter and start or stop the wave.
 */
package com.solnelix.lor.rank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;

import java.util.ArrayList;

public class ThreeRankActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

	private com.solnelix.lor.rank.RankPagerAdapter pagerAdapter;
	private ViewPager viewPager;

	private TextView tabOne;
	private TextView tabTwo;
	private TextView tabThree;

	private View tabIndicatorOne;
	private View tabIndicatorTwo;
	private View tabIndicatorThree;

	private View indicatorLine;

	private View contentRoot;

	/**
	 * Page fragments in tab order: indexes 0, 1 and 2 match tab_1, tab_2 and tab_3.
	 */
	private ArrayList fragments = new ArrayList();

	/**
	 * Counts indicator placements done by onGlobalLayout; only the value 0 triggers one.
	 */
	private int indicatorPositioned = 0;

	private ImageView backButton;

	private TitlePlayWaveView playWaveView;

	private TextView titleText;

	/**
	 * Holds the "flag" extra (default 21); in this class it only picks the title.
	 */
	public int currentPage = 0;

	private void setupViewPager() {
		FragmentManager fm = getSupportFragmentManager();
		fragments.add(new RankListFragment());
		fragments.add(new WeekRankFragment());
		fragments.add(new ThreeRankFragment());
		pagerAdapter = new RankPagerAdapter(this, fm, fragments);
		// A limit of 3 covers all three pages, so none is destroyed while swiping.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	private void bindViews() {
		titleText = (TextView) findViewById(R.id.title);
		currentPage = getIntent().getIntExtra("flag", 21);
		// Values 21, 51 and 71 choose the title; other values keep the layout's text.
		if (currentPage == 21) {
			titleText.setText("DEMO榜");

		} else if (currentPage == 51) {
			titleText.setText("FreeStyle榜");
		} else if (currentPage == 71) {
			titleText.setText("单曲榜");
		}
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		playWaveView = (TitlePlayWaveView) findViewById(R.id.topmenu_modeswitch);
		if (MusicPlayer.isPlaying()
				&& MusicPlayer.getCurrentBean() != null
				&& PlayBean.isValidType(MusicPlayer.getCurrentBean().getType()))
			playWaveView.startAnimation();
		playWaveView.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.pager);
		indicatorLine = findViewById(R.id.tabview_indicator);
		contentRoot = findViewById(R.id.content_root);
		// The listener stays registered, so onGlobalLayout runs on every layout pass; the counter
		// limits it to one placement.
		contentRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
		tabIndicatorOne = findViewById(R.id.tabview_indicator_1);
		tabIndicatorTwo = findViewById(R.id.tabview_indicator_2);
		tabIndicatorThree = findViewById(R.id.tabview_indicator_3);
		tabOne = (TextView) findViewById(R.id.tab_1);
		tabOne.setOnClickListener(this);
		tabTwo = (TextView) findViewById(R.id.tab_2);
		tabTwo.setOnClickListener(this);
		tabThree = (TextView) findViewById(R.id.tab_3);
		tabThree.setOnClickListener(this);

	}

	/**
	 * Returns the screen x of a tab's indicator slot; a position outside 0 to 2 leaves location
	 * untouched and gives 0. Because it is used as translationX, the line lines up only while its
	 * own layout left sits at screen x 0.
	 */
	private int getTabLeft(int position) {
		int[] location = new int[2];
		if (position == 0) {
			tabIndicatorOne.getLocationOnScreen(location);
		} else if (position == 1) {
			tabIndicatorTwo.getLocationOnScreen(location);
		} else if (position == 2) {
			tabIndicatorThree.getLocationOnScreen(location);
		}
		return location[0];
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// The line jumps straight to the new tab; onPageScrolled does nothing, so the line does
		// not follow the swipe.
		switch (position) {
		case 0:
			com.nineoldandroids.view.ViewHelper.setTranslationX(indicatorLine, getTabLeft(0));
			break;
		case 1:
			com.nineoldandroids.view.ViewHelper.setTranslationX(indicatorLine, getTabLeft(1));
			break;
		case 2:
			com.nineoldandroids.view.ViewHelper.setTranslationX(indicatorLine, getTabLeft(2));
			break;
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tabs only change the page; the indicator moves through onPageSelected.
		case R.id.tab_1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tab_2:
			viewPager.setCurrentItem(1);
			break;
		case R.id.tab_3:
			viewPager.setCurrentItem(2);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.topmenu_modeswitch:
			startActivity(new Intent(this, SongPlayPagerActivity.class));
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank);
		bindViews();
		setupViewPager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onGlobalLayout() {
		// position the indicator under the first tab once
		if (indicatorPositioned == 0) {
			com.nineoldandroids.view.ViewHelper.setTranslationX(indicatorLine, getTabLeft(0));
			indicatorPositioned++;
		}
	}

	public void onEventMainThread(PlayBean bean) {
		// Every handled status redraws the pager adapter. Status 0 starts the wave for a valid
		// type and stops it otherwise; 1, 2, 3 and 5 stop it; 4 leaves it alone.
		switch (bean.getStatus()) {
		case 0:
			if (pagerAdapter != null)
				pagerAdapter.notifyDataSetChanged();
			if (playWaveView != null)
				if (PlayBean.isValidType(bean.getType()))
					playWaveView.startAnimation();
			if (playWaveView != null)
				if (!PlayBean.isValidType(bean.getType()))
					playWaveView.stopAnimation();
			break;
		case 1:
			if (pagerAdapter != null)
				pagerAdapter.notifyDataSetChanged();
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;
		case 2:
			if (pagerAdapter != null)
				pagerAdapter.notifyDataSetChanged();
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;
		case 3:
			if (pagerAdapter != null)
				pagerAdapter.notifyDataSetChanged();
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;
		case 4:
			if (pagerAdapter != null)
				pagerAdapter.notifyDataSetChanged();
			break;
		case 5:
			if (pagerAdapter != null)
				pagerAdapter.notifyDataSetChanged();
			if (playWaveView != null)
				playWaveView.stopAnimation();
			break;

		default:
			break;
		}

	}

}
