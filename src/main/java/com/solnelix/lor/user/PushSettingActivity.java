/*
 * Builds the push-notification settings screen and keeps five toggles in step with the server.
 * onCreate must call initToggleStates before bindListeners, since the first assigns the view
 * fields that the second dereferences. syncPushSettings then asks the server for user info through
 * PushCommentSwitchHandler, but only when the user is logged in and the network is available. Each
 * toggle tap sends a switch type from 1 to 5 and the new state (1 or 0) through
 * ApiRequests.setPushSwitch, with a distinct handler for on and off.
 */
package com.solnelix.lor.user;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ToggleButton;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.AccountApi;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.NetworkUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

/**
 * Five push switches. Their starting state comes from PreferenceStore, where 1 means on. Each tap sends
 * the new state to the server.
 */
public class PushSettingActivity extends BaseActivity implements
		OnClickListener {
	private View backButton;
	ToggleButton notifyToggle;
	ToggleButton commentToggle;
	ToggleButton followToggle;
	ToggleButton likeToggle;
	ToggleButton messageToggle;
	private final String logTag = "PushSettingActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_setting);
		initToggleStates();
		bindListeners();
		syncPushSettings();
	}

	private void syncPushSettings() {
		// When the fetch is skipped, a logged-in user is told the network is unavailable; anyone
		// else is asked to log in.
		if (PreferenceStore.isOnLogin() && NetworkUtil.isNetworkAvailable(PushSettingActivity.this)) {
			AccountApi.getUserInfo(null, new PushCommentSwitchHandler(PushSettingActivity.this));
		} else {
			if (PreferenceStore.isOnLogin()) {
				ToastUtil.showShortToast("当前网络不可用");
			} else {
				ToastUtil.showShortToast("请登录");
			}
		}

	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		notifyToggle.setOnClickListener(this);
		commentToggle.setOnClickListener(this);
		followToggle.setOnClickListener(this);
		likeToggle.setOnClickListener(this);
		messageToggle.setOnClickListener(this);
	}

	private void initToggleStates() {
		backButton = findViewById(R.id.ll_back);
		notifyToggle = (ToggleButton) findViewById(R.id.old_msg_toggle);
		commentToggle = (ToggleButton) findViewById(R.id.comment_toggle);
		followToggle = (ToggleButton) findViewById(R.id.follow_toggle);
		likeToggle = (ToggleButton) findViewById(R.id.like_toggle);
		messageToggle = (ToggleButton) findViewById(R.id.message_toggle);
		// Preference-to-toggle pairing: comment→notify, like→comment, letter→follow, battle→like,
		// at→message. Any value other than 1 shows as off.
		if (PreferenceStore.getCommentPush() == 1) {
			notifyToggle.setChecked(true);
		} else {
			notifyToggle.setChecked(false);
		}
		if (PreferenceStore.getLikePush() == 1) {
			commentToggle.setChecked(true);
		} else {

			commentToggle.setChecked(false);
		}
		if (PreferenceStore.getLetterPush() == 1) {
			followToggle.setChecked(true);
		} else {
			followToggle.setChecked(false);
		}
		if (PreferenceStore.getBattlePush() == 1) {
			likeToggle.setChecked(true);
		} else {
			likeToggle.setChecked(false);
		}
		if (PreferenceStore.getAtPush() == 1) {
			messageToggle.setChecked(true);
		} else {
			messageToggle.setChecked(false);
		}
	}

	@Override
	public void onClick(View v) {
		// CompoundButton flips its checked state before the click listener runs, so isChecked()
		// below already holds the state the user just chose.
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		// Switch type 1 is sent for this toggle, the same one whose starting state came from
		// getCommentPush.
		case R.id.old_msg_toggle:
			LogUtil.logError(logTag, notifyToggle.isChecked() + "状态");
			if (notifyToggle.isChecked()) {
				ApiRequests.setPushSwitch(1, 1, new PushCommentOpenHandler(PushSettingActivity.this));
			} else {
				ApiRequests.setPushSwitch(1, 0, new PushCommentCloseHandler(PushSettingActivity.this));
			}
			break;
		// Switch type 2 is sent; this toggle's starting state came from getLikePush.
		case R.id.comment_toggle:
			LogUtil.logError(logTag, commentToggle.isChecked() + "状态");
			if (commentToggle.isChecked()) {
				ApiRequests.setPushSwitch(2, 1, new PushPraiseOpenHandler(PushSettingActivity.this));
			} else {
				ApiRequests.setPushSwitch(2, 0, new PushPraiseCloseHandler(PushSettingActivity.this));
			}
			break;
		// Switch type 3 is sent; this toggle's starting state came from getLetterPush.
		case R.id.follow_toggle:
			LogUtil.logError(logTag, followToggle.isChecked() + "状态");
			if (followToggle.isChecked()) {
				ApiRequests.setPushSwitch(3, 1, new PushLetterOpenHandler(PushSettingActivity.this));
			} else {
				ApiRequests.setPushSwitch(3, 0, new PushLetterCloseHandler(PushSettingActivity.this));
			}
			break;
		// Switch type 4 is sent; this toggle's starting state came from getBattlePush.
		case R.id.like_toggle:
			LogUtil.logError(logTag, likeToggle.isChecked() + "状态");
			if (likeToggle.isChecked()) {
				ApiRequests.setPushSwitch(4, 1, new PushBattleOpenHandler(PushSettingActivity.this));
			} else {
				ApiRequests.setPushSwitch(4, 0, new PushBattleCloseHandler(PushSettingActivity.this));
			}
			break;
		// Switch type 5 is sent; this toggle's starting state came from getAtPush.
		case R.id.message_toggle:
			LogUtil.logError(logTag, messageToggle.isChecked() + "状态");
			if (messageToggle.isChecked()) {
				ApiRequests.setPushSwitch(5, 1, new PushAtOpenHandler(PushSettingActivity.this));
			} else {
				ApiRequests.setPushSwitch(5, 0, new PushAtCloseHandler(PushSettingActivity.this));
			}
			break;
		default:
			break;
		}

	}
}
