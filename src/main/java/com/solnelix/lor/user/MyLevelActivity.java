/*
 * Shows the user's level screen: avatar, level and points, progress toward the next level, level
 * badges, a history list and a sign-in toggle. initViews wires the views and calls loadLevelData,
 * which sends getScore with a MyLevelInfoHandler. refreshLevelViews draws everything from the
 * shared levelInfo. Scroll events on the layout go to MyLevelRefreshListener. The sign toggle
 * sends one sign request and then locks itself, and the award area opens the membership purchase
 * screen.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.EventTracker;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.StatsBean;
import com.solnelix.lor.bean.UserBean;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.TitlePlayWaveView;
import com.solnelix.lor.pay.PayMemberActivity;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.ImageViewUtil;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PlayPageIds;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.MyListView;
import com.solnelix.lor.widget.ScrowViewLinearLayout;

public class MyLevelActivity extends BaseActivity implements View.OnClickListener {
	
	private TitlePlayWaveView playWaveView;
	private SimpleDraweeView avatarImage;
	private TextView levelText;
	private TextView pointsText;
	ToggleButton signToggle;
	private TextView levelLabel;
	private TextView nextLevelLabel;
	private ProgressBar levelProgress;
	private TextView nextLevelHint;
	private ScrowViewLinearLayout scrollLayout;
	private MyListView levelList;
	private WorkAdapter levelAdapter;
	/**
	 * Sign-in state from the "hasSign" intent extra, default 0. initViews reads it, so onCreate
	 * must set it first.
	 */
	private int hasSign;
	private ImageView badgeLeft;
	private ImageView badgeCenter;
	private ImageView badgeRight;
	/**
	 * Shared with the handlers. refreshLevelViews reads getComments as the shown level and
	 * getPlays as the shown points, and uses getViews, getLikes and getShares for the progress
	 * math.
	 */
	StatsBean levelInfo = new StatsBean();
	boolean enabled = true;
	
	private void initViews() {
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.awardLayout).setOnClickListener(this);
		
		badgeLeft = (ImageView) findViewById(R.id.badgeLeft);
		badgeCenter = (ImageView) findViewById(R.id.badgeCenter);
		badgeRight = (ImageView) findViewById(R.id.badgeRight);
		
		playWaveView = (TitlePlayWaveView) findViewById(R.id.playwave);
		if (MusicPlayer.isPlaying()) {
			playWaveView.startAnimation();
		}
		
		avatarImage = (SimpleDraweeView) findViewById(R.id.avatar);
		ImageViewUtil.loadImage(avatarImage, PreferenceStore.getAvatarUrl() + "?imageView2/2/w/200/h/200");
		levelText = (TextView) findViewById(R.id.levelText);
		pointsText = (TextView) findViewById(R.id.pointsText);
		signToggle = (ToggleButton) findViewById(R.id.signToggle);
		// Already signed: the toggle is shown checked and gets no click listener, so onClick never
		// receives it.
		if (hasSign > 0) {
			signToggle.setChecked(true);
		} else {
			signToggle.setOnClickListener(this);
		}
		levelLabel = (TextView) findViewById(R.id.levelLabel);
		nextLevelLabel = (TextView) findViewById(R.id.nextLevelLabel);
		levelProgress = (ProgressBar) findViewById(R.id.progressBar);
		nextLevelHint = (TextView) findViewById(R.id.nextLevelHint);
		scrollLayout = (ScrowViewLinearLayout) findViewById(R.id.scrollLayout);
		scrollLayout.setScrollListener(new MyLevelRefreshListener(this));
		// Runs before the list and adapter are set up. The adapter is given the list returned by
		// levelInfo.getHistory(), and refreshLevelViews only calls notifyDataSetChanged, so new
		// history appears only if it goes into that same list object.
		loadLevelData();
		levelList = (MyListView) findViewById(R.id.levelList);
		levelAdapter = new WorkAdapter(this, levelInfo.getHistory(), R.layout.my_level_item);
		levelList.setAdapter(levelAdapter);
	}
	
	/**
	 * The left and center badges show the current level's image and the right one the next
	 * level's; a nonzero isVip picks the _1 variant of each. Level 10 puts the same image on all
	 * three, and a level outside 1 to 10 leaves the badges as they were.
	 */
	private void updateLevelBadges(int level) {
		LogUtil.logError("MyLevelActivity", "等级：" + level);
		int memberFlag = UserBean.load().getIsVip();
		switch(level) {
		case 1:
			if (memberFlag == 0) {
				badgeLeft.setImageResource(R.drawable.rapper1);
				badgeCenter.setImageResource(R.drawable.rapper1);
				badgeRight.setImageResource(R.drawable.composer1);
			} else {
				badgeLeft.setImageResource(R.drawable.rapper1_1);
				badgeCenter.setImageResource(R.drawable.rapper1_1);
				badgeRight.setImageResource(R.drawable.composer1_1);
			}
			break;
		case 2:
			if (memberFlag == 0) {
				badgeLeft.setImageResource(R.drawable.composer1);
				badgeCenter.setImageResource(R.drawable.composer1);
				badgeRight.setImageResource(R.drawable.dj1);
			} else {
				badgeLeft.setImageResource(R.drawable.composer1_1);
				badgeCenter.setImageResource(R.drawable.composer1_1);
				badgeRight.setImageResource(R.drawable.dj1_1);
			}
			break;
		case 3:
			if (memberFlag == 0) {
				badgeLeft.setImageResource(R.drawable.dj1);
				badgeCenter.setImageResource(R.drawable.dj1);
				badgeRight.setImageResource(R.drawable.producer1);
			} else {
				badgeLeft.setImageResource(R.drawable.dj1_1);
				badgeCenter.setImageResource(R.drawable.dj1_1);
				badgeRight.setImageResource(R.drawable.producer1_1);
			}
			break;
		case 4:
			if (memberFlag == 0) {
				badgeLeft.setImageResource(R.drawable.producer1);
				badgeCenter.setImageResource(R.drawable.producer1);
				badgeRight.setImageResource(R.drawable.rapper2);
			} else {
				badgeLeft.setImageResource(R.drawable.producer1_1);
				badgeCenter.setImageResource(R.drawable.producer1_1);
				badgeRight.setImageResource(R.drawable.rapper2_1);
			}
			break;
		case 5:
			if (memberFlag == 0) {
				badgeLeft.setImageResource(R.drawable.rapper2);
				badgeCenter.setImageResource(R.drawable.rapper2);
				badgeRight.setImageResource(R.drawable.composer2);
			} else {
				badgeLeft.setImageResource(R.drawable.rapper2_1);
				badgeCenter.setImageResource(R.drawable.rapper2_1);
				badgeRight.setImageResource(R.drawable.composer2_1);
			}
			break;
		case 6:
			if (memberFlag == 0) {
				badgeLeft.setImageResource(R.drawable.composer2);
				badgeCenter.setImageResource(R.drawable.composer2);
				badgeRight.setImageResource(R.drawable.dj2);
			} else {
				badgeLeft.setImageResource(R.drawable.composer2_1);
				badgeCenter.setImageResource(R.drawable.composer2_1);
				badgeRight.setImageResource(R.drawable.dj2_1);
			}
			break;
		case 7:
			if (memberFlag == 0) {
				badgeLeft.setImageResource(R.drawable.dj2);
				badgeCenter.setImageResource(R.drawable.dj2);
				badgeRight.setImageResource(R.drawable.producer2);
			} else {
				badgeLeft.setImageResource(R.drawable.dj2_1);
				badgeCenter.setImageResource(R.drawable.dj2_1);
				badgeRight.setImageResource(R.drawable.producer2_1);
			}
			break;
		case 8:
			if (memberFlag == 0) {
				badgeLeft.setImageResource(R.drawable.producer2);
				badgeCenter.setImageResource(R.drawable.producer2);
				badgeRight.setImageResource(R.drawable.rapper3);
			} else {
				badgeLeft.setImageResource(R.drawable.producer2_1);
				badgeCenter.setImageResource(R.drawable.producer2_1);
				badgeRight.setImageResource(R.drawable.rapper3_1);
			}
			break;
		case 9:
			if (memberFlag == 0) {
				badgeLeft.setImageResource(R.drawable.rapper3);
				badgeCenter.setImageResource(R.drawable.rapper3);
				badgeRight.setImageResource(R.drawable.supply);
			} else {
				badgeLeft.setImageResource(R.drawable.rapper3_1);
				badgeCenter.setImageResource(R.drawable.rapper3_1);
				badgeRight.setImageResource(R.drawable.supply_1);
			}
			break;
		case 10:
			if (memberFlag == 0) {
				badgeLeft.setImageResource(R.drawable.supply);
				badgeCenter.setImageResource(R.drawable.supply);
				badgeRight.setImageResource(R.drawable.supply);
			} else {
				badgeLeft.setImageResource(R.drawable.supply_1);
				badgeCenter.setImageResource(R.drawable.supply_1);
				badgeRight.setImageResource(R.drawable.supply_1);
			}
			break;
		default:
			break;
		}
	}
	
	final void loadLevelData() {
		ApiRequests.getScore(new MyLevelInfoHandler(this));
		
	}

	final void refreshLevelViews() {
		// Labels are built from getComments: with 3 the level text is "LV3", the left label "LV
		// 3" and the next label "LV  4".
		levelText.setText("LV" + levelInfo.getComments());
		pointsText.setText("积分：" + levelInfo.getPlays());
		// Remaining points are getViews minus getLikes; with views 300 and likes 180, the hint
		// says 120 more are needed. A negative gap hides the hint.
		if (levelInfo.getViews() - levelInfo.getLikes() < 0) {
			nextLevelHint.setVisibility(View.GONE);
		} else {
			nextLevelHint.setText("距离LV  " + (levelInfo.getComments() + 1) + "还需" + (levelInfo.getViews() - levelInfo.getLikes()) + "积分");
		}
		
		levelLabel.setText("LV  " + levelInfo.getComments());
		updateLevelBadges(levelInfo.getComments());
		nextLevelLabel.setText("LV  " + (levelInfo.getComments() + 1));
		// The bar spans from getShares to getViews: with shares 100, views 300 and likes 180, the
		// max is 200 and the progress 80. setMax comes first so that the progress is clamped
		// against the new range.
		levelProgress.setMax(levelInfo.getViews() - levelInfo.getShares());
		levelProgress.setProgress(levelInfo.getLikes() - levelInfo.getShares());
		levelAdapter.notifyDataSetChanged();
		// A positive getFollowers checks the toggle; this step only ever checks it and never
		// unchecks it.
		if (levelInfo.getFollowers() > 0) {
			signToggle.setChecked(true);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.awardLayout:
			Intent intent = new Intent(MyLevelActivity.this, PayMemberActivity.class);
			startActivity(intent);
			// The purchase screen opens for everyone; only non-members also log the vip01 event
			// and set PlayPageIds.playPageIndex to 3.
			if (UserBean.load().getIsVip() == 0) {
				EventTracker.onEvent("vip01");
				PlayPageIds.playPageIndex = 3;
			}
			break;
		case R.id.signToggle:
			EventTracker.onEvent("person24");
			// The toggle flips before onClick runs, so isChecked is the new state. Only a check
			// sends the sign request, and the toggle then stops taking clicks so the request is
			// not sent twice.
			if (signToggle.isChecked()) {
				ApiRequests.sign(new CheckInHandler(this));
				signToggle.setClickable(false);
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_level);
		// Read before initViews, which uses it to decide whether the toggle gets a listener.
		hasSign = getIntent().getIntExtra("hasSign", 0);
		initViews();
	}

}
