/*
 * Response callback that syncs the push settings screen with the switches held by the server. On
 * "ret" 200, it reads five switch flags and mirrors each one into a toggle on the screen and into
 * the matching PreferenceStore value. A "ret" of 1201 or 1205 brings up the re-login dialog, and
 * other codes change nothing.
 */
package com.solnelix.lor.user;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PushCommentSwitchHandler extends com.loopj.android.http.JsonHttpResponseHandler{

	final PushSettingActivity activity;
	
	PushCommentSwitchHandler(PushSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
		super.onFailure(statusCode, headers, throwable, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			int ret = response.getInt("ret");
			if (ret == 200) {
				// All five keys are read before any toggle changes, so a reply missing one of them
				// throws and leaves both the screen and the stored settings untouched.
				int comment = response.getInt("switchComment");
				int praise = response.getInt("switchPraise");
				int message = response.getInt("switchMessage");
				int battle = response.getInt("switchBattle");
				int at = response.getInt("switchAt");
				// Only exactly 1 counts as on; 0, 2 or any other number unchecks the toggle and
				// stores 0.
				if (comment == 1) {
					activity.notifyToggle.setChecked(true);
					PreferenceStore.setCommentPush(1);
				} else {
					activity.notifyToggle.setChecked(false);
					PreferenceStore.setCommentPush(0);
				}
				if (praise == 1) {
					activity.commentToggle.setChecked(true);
					PreferenceStore.setLikePush(1);
				} else {
					activity.commentToggle.setChecked(false);
					PreferenceStore.setLikePush(0);
				}
				if (message == 1) {
					activity.followToggle.setChecked(true);
					PreferenceStore.setLetterPush(1);
				} else {
					activity.followToggle.setChecked(false);
					PreferenceStore.setLetterPush(0);
				}
				if (battle == 1) {
					activity.likeToggle.setChecked(true);
					PreferenceStore.setBattlePush(1);
				} else {
					activity.likeToggle.setChecked(false);
					PreferenceStore.setBattlePush(0);
				}
				if (at == 1) {
					activity.messageToggle.setChecked(true);
					PreferenceStore.setAtPush(1);
				} else {
					activity.messageToggle.setChecked(false);
					PreferenceStore.setAtPush(0);
				}
			} else if (ret == 1201 || ret == 1205) {
				AppUtils.showReLoginDialog(activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
