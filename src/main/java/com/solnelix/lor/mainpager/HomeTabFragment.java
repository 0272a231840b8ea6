/*
 * Hosts the home screen's two-page pager and keeps the radio buttons and tab text colours matched
 * to the selected page. Tab and radio clicks only move the pager, and onPageSelected then updates
 * the highlight, so the highlight is set in one place. The fragment also receives PlayBean events
 * from EventBus to start or stop the title wave animation and to log playback analytics. Tapping
 * the wave opens the player screen. Registration happens in onCreate and is undone in onDestroy.
 */
package com.solnelix.lor.mainpager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solnelix.lor.BaseFragment;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.rank.RankPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeTabFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private ViewPager viewPager;
	private RadioButton radioFollow;
	private RadioButton radioDiscover;
	private TextView tabFollow;
	private TextView tabDiscover;
	private TitlePlayWaveView playWaveView;
	
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Registered for the fragment's lifetime, not the view's, so events can arrive while
		// playWaveView is still null; the event handler checks for that.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home_tab_layout, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	private void initViews(View view) {
		playWaveView = (TitlePlayWaveView) view.findViewById(R.id.play_wave);
		playWaveView.setOnClickListener(this);
		// Matches the wave to a song that is already playing when the view is built, instead of
		// waiting for the next PlayBean event.
		if(MusicPlayer.isPlaying()&& MusicPlayer.getCurrentBean()!=null && PlayBean.isValidType(MusicPlayer.getCurrentBean().getType())){
			playWaveView.startAnimation();
		}
		radioDiscover = (RadioButton) view.findViewById(R.id.radio_recommend);
		radioFollow = (RadioButton) view.findViewById(R.id.radio_follow);
		radioFollow.setOnClickListener(this);
		tabDiscover = (TextView) view.findViewById(R.id.tab_discover);
		tabDiscover.setOnClickListener(this);
		tabFollow = (TextView) view.findViewById(R.id.tab_follow);
		tabFollow.setOnClickListener(this);
		viewPager = (ViewPager) view.findViewById(R.id.view_pager);
		// Page order matters: index 0 is the discover page and index 1 the follow page, matching
		// the indexes used in onPageSelected and onClick.
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		String[] titles = { "发现", "关注" };
		FindFragment findFragment = new FindFragment();
		MainPagerFragment followFragment = new MainPagerFragment();
		fragmentList.add(findFragment);
		fragmentList.add(followFragment);
		RankPagerAdapter pagerAdapter = new RankPagerAdapter(getActivity(),
				getChildFragmentManager(), fragmentList, titles);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		view.findViewById(R.id.search_btn).setOnClickListener(this);
	}
	



	@Override
	public void onPageSelected(int arg0) {
		// Only indexes 0 and 1 change the tabs; any other value leaves them as they are.
		if(arg0==0){
			radioDiscover.setChecked(true);
			tabDiscover.setTextColor(getResources().getColor(R.color.orange));
			tabFollow.setTextColor(getResources().getColor(R.color.gray));
		}else if(arg0==1){
			EventTracker.onEvent("dongtai01");
			radioFollow.setChecked(true);
			tabDiscover.setTextColor(getResources().getColor(R.color.gray));
			tabFollow.setTextColor(getResources().getColor(R.color.orange));
		}
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tab_discover:
			viewPager.setCurrentItem(0);
			break;
		case R.id.search_btn:
			Intent intent = new Intent(getActivity(), SearchActivity.class);
			// The "search" extra is always sent, here as an empty string.
			intent.putExtra("search", "");
			getActivity().startActivity(intent);
			EventTracker.onEvent("Search_btn_clicks");
			break;
		case R.id.tab_follow:
			// Also recorded in onPageSelected when index 1 is selected.
			EventTracker.onEvent("dongtai01");
			viewPager.setCurrentItem(1);
			break;
		case R.id.radio_follow:
			viewPager.setCurrentItem(1);
			break;
		case R.id.play_wave:
			getActivity().startActivity(new Intent(getActivity(), SongPlayPagerActivity.class));
			break;
		default:
			break;
		}

	}
	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);;
		super.onDestroy();
	}
	
	/**
	 * The field initialiser runs when the fragment is constructed, so the handler exists before
	 * any PlayBean event is delivered. It is bound to the looper of the thread that constructs the
	 * fragment.
	 */
	private Handler handler = new PlayTryHandler(this);

	
	/**
	 * Called by EventBus on the main thread for each posted PlayBean. Status 0 sets the wave from
	 * the bean type, logs a wifi or mobile play event and schedules a 5 second check. Statuses 1,
	 * 2 and 5 stop the wave, and status 3 also logs a failure by network type. Other statuses are
	 * ignored.
	 */
	public void onEventMainThread(PlayBean event) {
		
		switch (event.getStatus()) {
		case 0:
			if(playWaveView !=null && PlayBean.isValidType(event.getType())){
				playWaveView.startAnimation();
			}
			if(playWaveView !=null && !PlayBean.isValidType(event.getType())){
				playWaveView.stopAnimation();
			}
			// A network type of 1 selects the wifi event name; any other value selects the isp
			// one.
			if(NetworkType.getNetworkType(getActivity())==1){
				MobclickAgent.onEvent(getActivity(), "Play_by_wifi");
			}else{
				MobclickAgent.onEvent(getActivity(), "Play_by_isp");
			}
			
			// Message 100 fires after 5000 ms. PlayTryHandler then logs a try event only if the
			// player is still playing a track at least 5000 ms long.
			Message msg = Message.obtain();
			msg.what = 100;
			handler.sendMessageDelayed(msg, 5*1000);
			break;
		case 1:
			if(playWaveView !=null ){
				playWaveView.stopAnimation();
			}
			break;
		case 2:
			if(playWaveView !=null ){
				playWaveView.stopAnimation();
			}
			break;
		case 3:
			if(playWaveView !=null ){
				playWaveView.stopAnimation();
			}
			if(NetworkType.getNetworkType(getActivity())==1){
				MobclickAgent.onEvent(getActivity(), "Play_fail_by_wifi");
			}else{
				MobclickAgent.onEvent(getActivity(), "Play_fail_by_isp");
			}
			break;
		case 5:
			
			if(playWaveView !=null ){
				playWaveView.stopAnimation();
			}
			break;
		}
	}

}
