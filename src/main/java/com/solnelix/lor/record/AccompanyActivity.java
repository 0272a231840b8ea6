/*
 * Hosts five accompaniment list fragments in a pager under five text tabs, keeping the selected
 * tab green and the others light. musicType and activityId come from the intent and go to every
 * fragment through one shared Bundle, and also to the local accompaniment screen. The third tab
 * and the more button open a style drop-down built from stored styles or a built-in genre list,
 * and a goods list request is sent at start. Leaving the screen stops a playing type-10 track, and
 * selecting the fifth page raises a login dialog when the user is not logged in.
 */
package com.solnelix.lor.record;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyStyleBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.rank.RankPagerAdapter;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.StylePopWindow;
import com.solnelix.lor.utils.StyleSelectListener;
import com.solnelix.lor.utils.XmlUtil;
import com.solnelix.lor.widget.BanSlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class AccompanyActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
	private View backButton, localButton;
	private TextView firstTab, secondTab, thirdTab, fourthTab, fifthTab;
    BanSlideViewPager viewPager;
    ImageView arrowIcon;
	private RankPagerAdapter pagerAdapter;
	/**
	 * Page order fixes the tab mapping: indices 0 to 4 match tabs one to five.
	 */
	private ArrayList fragments = new ArrayList();
	private int musicType;
	private int activityId;
	StylePopWindow musicTypePopup;
	List items = new ArrayList();
	/**
	 * Fallback style names; each name's 1-based position becomes its style id.
	 */
	private String[] genreNames = { "BoomBap", "G-Funk", "Hardcore",
			"Electronic", "Trap", "Jazzy Hip-Hop", "Pop", "Down Tempo" };

	/**
	 * Created during field initialisation, before onCreate, and handed to the popup in
	 * loadMusicTypes.
	 */
	StyleSelectListener popupListener = new AccompanyStyleListener(this);

    private void selectInitialPage() {
        // getExtras is checked first because it is null when the intent carries no extras; any
        // non-null newAcc string opens the second page.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("newAcc") != null) {
            viewPager.setCurrentItem(1);
        }
    }

	private void loadMusicTypes() {
		// If loading styles or building the popup throws, musicTypePopup stays null; the goods
		// request below still runs because it sits outside the try.
		try {
			List list = XmlUtil.loadStyles();
			// Fall back to the built-in genre list when no styles are stored.
			if (list == null) {
				// Example: index 0 gives id 1 named BoomBap, and index 7 gives id 8 named Down
				// Tempo.
				list = new ArrayList();
				for (int i = 0; i < genreNames.length; i++) {
					AccompanyStyleBean bean = new AccompanyStyleBean();
					bean.setId(Integer.toString(i + 1));
					bean.setName(genreNames[i]);
					list.add(bean);
				}
			}
			musicTypePopup = new StylePopWindow(this, list);
			musicTypePopup.setItemListener(popupListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ApiRequests.getGoodsList(new AccompanyLoadCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accompany_main);
		// Must run first, because selectInitialPage moves the viewPager that initViews creates.
		initViews();
		loadMusicTypes();
        selectInitialPage();
	}

	private void initViews() {
		findViewById(R.id.more).setOnClickListener(this);
		firstTab = (TextView) findViewById(R.id.one);
		firstTab.setOnClickListener(this);
		// The first tab starts highlighted to match the pager's initial page 0.
		firstTab.setTextColor(Color.parseColor("#139d54"));
		secondTab = (TextView) findViewById(R.id.two);
		secondTab.setOnClickListener(this);
		thirdTab = (TextView) findViewById(R.id.three);
		thirdTab.setOnClickListener(this);
		fourthTab = (TextView) findViewById(R.id.four);
		fourthTab.setOnClickListener(this);
		fifthTab = (TextView) findViewById(R.id.five);
		fifthTab.setOnClickListener(this);
		arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
		// Both values must be set before the Bundle below is filled; each defaults to 0 when the
		// extra is absent.
		setMusicType(getIntent().getIntExtra("musicType",
				0));
		setActivityId(getIntent().getIntExtra("activityId",
				0));
		LogUtils.logError("AccompanyActivity", "activityId : " + activityId);
		LogUtils.logError("AccompanyActivity",
				"musicType : " + getIntent().getIntExtra("musicType",
						1));
		viewPager = (BanSlideViewPager) findViewById(R.id.viewpager);
		// The same Bundle instance is given to all five fragments.
		Bundle bundle = new Bundle();
		bundle.putInt("musicType", musicType);
		bundle.putInt("activityId", activityId);
		HotAccompanyFragment hotFragment = new HotAccompanyFragment();
		hotFragment.setArguments(bundle);
		NewAccompanyFragment accompanyFragment = new NewAccompanyFragment();
		accompanyFragment.setArguments(bundle);
		StyleAccompanyFragment styleFragment = new StyleAccompanyFragment();
		styleFragment.setArguments(bundle);
		FourthAccompanyFragment adFragment = new FourthAccompanyFragment();
		adFragment.setArguments(bundle);
		CollectAccompanyFragment collectFragment = new CollectAccompanyFragment();
		collectFragment.setArguments(bundle);
		fragments.add(hotFragment);
		fragments.add(accompanyFragment);
		fragments.add(styleFragment);
		fragments.add(adFragment);
		fragments.add(collectFragment);

		pagerAdapter = new RankPagerAdapter(this, getSupportFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// With a limit of 4, all five pages stay alive, so switching tabs does not recreate them.
		viewPager.setOffscreenPageLimit(4);
		backButton = findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		localButton = findViewById(R.id.image_local);
		localButton.setOnClickListener(this);
		findViewById(R.id.head_text).setOnClickListener(this);
	}

	public void setMusicType(int type) {
		musicType = type;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	@Override
	protected void onDestroy() {
		// ActAccompanyActivity gives type 10 to accompaniment previews; only a playing track of
		// that type is stopped here.
		if (MusicPlayer.getCurrentBean() != null
				&& MusicPlayer.getCurrentBean().getType() == 10
				&& MusicPlayer.isPlaying()) {
			MusicPlayer.stopPlayback();
		}
		super.onDestroy();
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			highlightFirstTab();
			break;
		case 1:
			highlightSecondTab();
			break;
		case 2:
			highlightThirdTab();
			break;
		case 3:
			highlightFourthTab();
			break;
		case 4:
			highlightFifthTab();
			// The fifth page still shows without login; only a dialog is raised.
			if (!PreferenceStore.isOnLogin()) {
				AppUtils.showLoginDialog(AccompanyActivity.this);
			}
			break;
		default:
			break;
		}
	}

	private void highlightFifthTab() {
		firstTab.setTextColor(Color.parseColor("#efefef"));
		fourthTab.setTextColor(Color.parseColor("#efefef"));
		fifthTab.setTextColor(Color.parseColor("#139d54"));
		thirdTab.setTextColor(Color.parseColor("#efefef"));
		secondTab.setTextColor(Color.parseColor("#efefef"));
	}

	private void highlightFourthTab() {
		firstTab.setTextColor(Color.parseColor("#efefef"));
		fourthTab.setTextColor(Color.parseColor("#139d54"));
		fifthTab.setTextColor(Color.parseColor("#efefef"));
		thirdTab.setTextColor(Color.parseColor("#efefef"));
		secondTab.setTextColor(Color.parseColor("#efefef"));
	}

	final void highlightThirdTab() {
		firstTab.setTextColor(Color.parseColor("#efefef"));
		fourthTab.setTextColor(Color.parseColor("#efefef"));
		fifthTab.setTextColor(Color.parseColor("#efefef"));
		thirdTab.setTextColor(Color.parseColor("#139d54"));
		secondTab.setTextColor(Color.parseColor("#efefef"));
	}

	private void highlightSecondTab() {
		firstTab.setTextColor(Color.parseColor("#efefef"));
		fourthTab.setTextColor(Color.parseColor("#efefef"));
		fifthTab.setTextColor(Color.parseColor("#efefef"));
		thirdTab.setTextColor(Color.parseColor("#efefef"));
		secondTab.setTextColor(Color.parseColor("#139d54"));
	}

	private void highlightFirstTab() {
		firstTab.setTextColor(Color.parseColor("#139d54"));
		fourthTab.setTextColor(Color.parseColor("#efefef"));
		fifthTab.setTextColor(Color.parseColor("#efefef"));
		thirdTab.setTextColor(Color.parseColor("#efefef"));
		secondTab.setTextColor(Color.parseColor("#efefef"));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.image_local: {
			Intent intent = new Intent(this, NativeAccompayActivity.class);
			intent.putExtra("musicType", musicType);
			intent.putExtra("activityId", activityId);
			startActivity(intent);
			com.umeng.analytics.MobclickAgent.onEvent(AccompanyActivity.this, "Accompany_localaccom_times");
			break;
		}
		case R.id.one:
			// These tab cases require loadMusicTypes to have built musicTypePopup; any open style
			// menu is closed before the page changes.
			musicTypePopup.dismissPopup();
			viewPager.setCurrentItem(0);
			highlightFirstTab();
			break;
		case R.id.two:
			musicTypePopup.dismissPopup();
			viewPager.setCurrentItem(1);
			highlightSecondTab();
			break;
		case R.id.more:
		// The more button and the third tab do not select page 2 here. They toggle the style menu
		// anchored to the third tab, and PopupDismissListener is told when it closes. The arrow
		// icon changes only while the menu is showing.
		case R.id.three:
			if (musicTypePopup != null) {
				musicTypePopup.toggleDropDown(thirdTab);
				musicTypePopup
						.setOnDismissListener(new PopupDismissListener(this));
				if (musicTypePopup.isShowing()) {
					arrowIcon
							.setBackgroundResource(R.drawable.arrow_down_icon);
				}
			}
			break;
		case R.id.four:
			musicTypePopup.dismissPopup();
			viewPager.setCurrentItem(3);
			highlightFourthTab();
			break;
		case R.id.five:
			musicTypePopup.dismissPopup();
			viewPager.setCurrentItem(4);
			highlightFifthTab();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * Goes from 0 to 1 on the first global layout pass and then stays at 1.
	 */
	int layoutPassCount = 0;

	@Override
	public void onGlobalLayout() {
		if (layoutPassCount == 0) {
			layoutPassCount++;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with endAnalyticsPage in onPause under the same page name.
		AppUtils.startAnalyticsPage(this, "AccompanyActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppUtils.endAnalyticsPage(this, "AccompanyActivity");
	}
}
