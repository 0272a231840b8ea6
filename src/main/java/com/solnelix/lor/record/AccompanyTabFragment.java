/*
 * Runs an accompaniment screen of five text tabs over a BanSlideViewPager and keeps tab and page
 * in step. A tab tap sets the page, and a page change recolours the tabs, #139d54 for the current
 * one and #efefef for the rest. The genre popup is built from saved or default genres, then
 * rebuilt by GenreLoadHandler when the server list arrives. Picking a genre goes through
 * GenreSelectHandler to page 2. The collect tab, page 4, asks for login.
 */
package com.solnelix.lor.record;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyStyleBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.rank.RankPagerAdapter;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.StyleSelectListener;
import com.solnelix.lor.utils.StylePopWindow;
import com.solnelix.lor.utils.XmlUtil;
import com.solnelix.lor.widget.BanSlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts five accompaniment tabs in a pager. The order of fragments must match the tab positions 0
 * to 4 used in onPageSelected and onClick.
 */
public class AccompanyTabFragment extends BaseFragment implements OnPageChangeListener, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

	private TextView firstTab;
	private TextView secondTab;
	private TextView thirdTab;
	private View rankLayout;
	private View localLayout;
	private TextView fourthTab;
	private TextView fifthTab;
	private RankPagerAdapter pagerAdapter;
	/**
	 * Page order is the tab order, hot, latest, style, page, then collect, matching positions 0 to
	 * 4 in onPageSelected and onClick.
	 */
	private ArrayList fragments = new ArrayList();
	/**
	 * Filled by GenreLoadHandler from the server reply and then saved through XmlUtil.
	 */
	List genreList = new ArrayList();
	/**
	 * Fallback genres, used only when XmlUtil.loadStyles returns null; entry i gets id i + 1.
	 */
	private String[] genreNames = {"BoomBap", "G-Funk", "Hardcore", "Electronic", "Trap", "Jazzy Hip-Hop", "Pop", "Down Tempo"};
	StyleSelectListener genreSelectListener = new GenreSelectHandler(this);
	private int activityId;
	BanSlideViewPager viewPager;
	/**
	 * Stays null if building it in loadGenres throws, which is why each click branch checks it;
	 * GenreLoadHandler replaces it when the server list arrives.
	 */
	StylePopWindow genreDialog;
	ImageView arrowIcon;
	private int musicType;

	private void initViews(View rootView) {
		rootView.findViewById(R.id.title_bar).setVisibility(View.GONE);
		rootView.findViewById(R.id.ly_style).setOnClickListener(this);
		this.firstTab = (TextView) rootView.findViewById(R.id.accompany_48);
		this.firstTab.setOnClickListener(this);
		// The pager starts on page 0, so the first tab starts highlighted.
		this.firstTab.setTextColor(Color.parseColor("#139d54"));
		this.secondTab = (TextView) rootView.findViewById(R.id.accompany_new);
		this.secondTab.setOnClickListener(this);
		this.thirdTab = (TextView) rootView.findViewById(R.id.accompany_style);
		this.thirdTab.setOnClickListener(this);
		this.fourthTab = (TextView) rootView.findViewById(R.id.accompany_author);
		this.fourthTab.setOnClickListener(this);
		this.fifthTab = (TextView) rootView.findViewById(R.id.accompany_collect);
		this.fifthTab.setOnClickListener(this);
		this.arrowIcon = (ImageView) rootView.findViewById(R.id.iv_arrow);
		// Both extras default to 0 when the launching intent lacks them.
		setMusicType(getActivity().getIntent().getIntExtra("musicType", 0));
		setActivityId(getActivity().getIntent().getIntExtra("activityId", 0));
		LogUtil.logError("AccompanyActivity", "activityId : " + activityId);
		LogUtil.logError("AccompanyActivity", "musicType : " + getActivity().getIntent().getIntExtra("musicType", 1));
		this.viewPager = (BanSlideViewPager) rootView.findViewById(R.id.accompany_activity_viewpager);
		// All tab fragments share the same arguments bundle
		Bundle extras = new Bundle();
		extras.putInt("musicType", musicType);
		extras.putInt("activityId", activityId);
		HotAccompanyFragment hotFragment = new HotAccompanyFragment();
		hotFragment.setArguments(extras);
		AccompanyFragment latestFragment = new AccompanyFragment();
		latestFragment.setArguments(extras);
		StyleAccompanyFragment styleFragment = new StyleAccompanyFragment();
		styleFragment.setArguments(extras);
		AccompanyPageFragment pageFragment = new AccompanyPageFragment();
		pageFragment.setArguments(extras);
		CollectAccompanyFragment fragment = new CollectAccompanyFragment();
		fragment.setArguments(extras);
		this.fragments.add(hotFragment);
		this.fragments.add(latestFragment);
		this.fragments.add(styleFragment);
		this.fragments.add(pageFragment);
		this.fragments.add(fragment);
		this.pagerAdapter = new RankPagerAdapter(getActivity(), getChildFragmentManager(), this.fragments);
		this.viewPager.setAdapter(this.pagerAdapter);
		this.viewPager.setOnPageChangeListener(this);
		// A limit of 4 with five pages keeps every page alive from any position, so switching tabs
		// never recreates a page's view.
		this.viewPager.setOffscreenPageLimit(4);
		this.rankLayout = rootView.findViewById(R.id.activity_headback);
		this.rankLayout.setOnClickListener(this);
		this.localLayout = rootView.findViewById(R.id.accompay_add);
		this.localLayout.setOnClickListener(this);
		rootView.findViewById(R.id.accompany_title).setOnClickListener(this);
	}

	/**
	 * Jumps to page 1 when the intent carries a "newAcc" string; it needs the viewPager that
	 * initViews sets.
	 */
	private void selectNewAccompanyTab() {
		if(getActivity().getIntent().getExtras() != null && getActivity().getIntent().getExtras().getString("newAcc") != null) {
			this.viewPager.setCurrentItem(1);
		}

	}

	/**
	 * Builds the popup from the saved genres, or from genreNames when none load, so "BoomBap" gets
	 * id "1" and the last name gets id "8". Any exception leaves genreDialog null. The server
	 * request is sent either way, and its handler rebuilds the popup.
	 */
	private void loadGenres() {
		try {
			List styles = XmlUtil.loadStyles();
			if(styles == null) {
				styles = new ArrayList();

				for(int i = 0; i < this.genreNames.length; ++i) {
					AccompanyStyleBean item = new AccompanyStyleBean();
					item.setId(Integer.toString(i + 1));
					item.setTitle(this.genreNames[i]);
					styles.add(item);
				}
			}

			this.genreDialog = new StylePopWindow(this.getActivity(), styles);
			this.genreDialog.setItemListener(this.genreSelectListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

		ApiRequests.getStyles(new GenreLoadHandler(this));
	}

	private void highlightFifthTab() {
		this.firstTab.setTextColor(Color.parseColor("#efefef"));
		this.fourthTab.setTextColor(Color.parseColor("#efefef"));
		this.fifthTab.setTextColor(Color.parseColor("#139d54"));
		this.thirdTab.setTextColor(Color.parseColor("#efefef"));
		this.secondTab.setTextColor(Color.parseColor("#efefef"));
	}

	private void highlightFourthTab() {
		this.firstTab.setTextColor(Color.parseColor("#efefef"));
		this.fourthTab.setTextColor(Color.parseColor("#139d54"));
		this.fifthTab.setTextColor(Color.parseColor("#efefef"));
		this.thirdTab.setTextColor(Color.parseColor("#efefef"));
		this.secondTab.setTextColor(Color.parseColor("#efefef"));
	}

	/**
	 * Package-private, unlike the other highlight methods, because GenreSelectHandler calls it.
	 */
	final void highlightThirdTab() {
		this.firstTab.setTextColor(Color.parseColor("#efefef"));
		this.fourthTab.setTextColor(Color.parseColor("#efefef"));
		this.fifthTab.setTextColor(Color.parseColor("#efefef"));
		this.thirdTab.setTextColor(Color.parseColor("#139d54"));
		this.secondTab.setTextColor(Color.parseColor("#efefef"));
	}

	private void highlightSecondTab() {
		this.firstTab.setTextColor(Color.parseColor("#efefef"));
		this.fourthTab.setTextColor(Color.parseColor("#efefef"));
		this.fifthTab.setTextColor(Color.parseColor("#efefef"));
		this.thirdTab.setTextColor(Color.parseColor("#efefef"));
		this.secondTab.setTextColor(Color.parseColor("#139d54"));
	}

	private void highlightFirstTab() {
		this.firstTab.setTextColor(Color.parseColor("#139d54"));
		this.fourthTab.setTextColor(Color.parseColor("#efefef"));
		this.fifthTab.setTextColor(Color.parseColor("#efefef"));
		this.thirdTab.setTextColor(Color.parseColor("#efefef"));
		this.secondTab.setTextColor(Color.parseColor("#efefef"));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Recolours the tabs for swipes as well as taps. Swiping onto page 4 while logged out still
	 * shows that page and only opens the login dialog, whereas tapping the collect tab logged out
	 * leaves the pager where it is.
	 */
	@Override
	public void onPageSelected(int position) {
		switch(position) {
			case 0:
				this.highlightFirstTab();
				break;
			case 1:
				this.highlightSecondTab();
				break;
			case 2:
				this.highlightThirdTab();
				break;
			case 3:
				this.highlightFourthTab();
				break;
			case 4:
				this.highlightFifthTab();
				if(!PreferenceStore.isOnLogin()) {
					AppUtils.showLoginDialog(this.getActivity());
				}
		}

	}

	public void setMusicType(int musicType) {
		this.musicType = musicType;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	/**
	 * Each page-switching tab closes the genre popup first. The style tab and its layout never
	 * change page themselves; they toggle the popup under the third tab, and the page changes when
	 * a genre is picked.
	 */
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			// Opens local accompaniment selection with the same musicType and activityId the tab
			// fragments got, and logs an analytics event.
			case R.id.accompay_add:
				Intent intent = new Intent(this.getActivity(), NativeAccompayActivity.class);
				intent.putExtra("musicType", this.musicType);
				intent.putExtra("activityId", this.activityId);
				this.startActivity(intent);
				com.umeng.analytics.MobclickAgent.onEvent(this.getActivity(), "Accompany_localaccom_times");
				break;
			case R.id.accompany_48:
				if(this.genreDialog != null) { this.genreDialog.dismiss(); }
				this.viewPager.setCurrentItem(0);
				this.highlightFirstTab();
				break;
			case R.id.accompany_new:
				if(this.genreDialog != null) { this.genreDialog.dismiss(); }
				this.viewPager.setCurrentItem(1);
				this.highlightSecondTab();
				break;
			case R.id.ly_style:
			case R.id.accompany_style:
				if(this.genreDialog != null) {
					this.genreDialog.toggleDropDown(this.thirdTab);
					// Set again on each tap, so a popup rebuilt by GenreLoadHandler also gets the
					// listener.
					this.genreDialog.setOnDismissListener(new TabPopupDismissListener(this));
					// Checked after toggling, so pullarrow is set only when this tap opened the
					// popup; closing it lets the dismiss listener restore the arrow.
					if(this.genreDialog.isShowing()) {
						this.arrowIcon.setBackgroundResource(R.drawable.pullarrow);
					}
				}
				break;
			case R.id.accompany_author:
				if(this.genreDialog != null) { this.genreDialog.dismiss(); }
				this.viewPager.setCurrentItem(3);
				this.highlightFourthTab();
				break;
			case R.id.accompany_collect:
				if(!PreferenceStore.isOnLogin()) {
					AppUtils.showLoginDialog(this.getActivity());
				} else {
					if(this.genreDialog != null) { this.genreDialog.dismiss(); }
					this.viewPager.setCurrentItem(4);
					this.highlightFifthTab();
				}
		}

	}

	/**
	 * Moves from 0 to 1 on the first onGlobalLayout call and then stays at 1.
	 */
	int globalLayoutCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_accompany, null);
	}

	@Override
	public void onGlobalLayout() {
		if(globalLayoutCount == 0) {
			globalLayoutCount++;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: selectNewAccompanyTab needs the pager that initViews sets up.
		this.initViews(view);
		this.loadGenres();
		this.selectNewAccompanyTab();
	}
}
