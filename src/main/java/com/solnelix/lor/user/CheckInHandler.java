/*
 * Handles the server reply to a check-in request from MyLevelActivity, showing a toast and setting
 * the sign toggle to match the outcome.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CheckInHandler extends LorResponseHandler{
	
	final MyLevelActivity activity;
	
	CheckInHandler(MyLevelActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onLorFail(int status, Header[] headers, Throwable error) {
		ToastUtil.showShortToast("签到失败");
		activity.signToggle.setChecked(false);
		activity.signToggle.setClickable(true);
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		try {
			// Only ret 200 counts as success; then the level data is reloaded and the toggle stays
			// checked, with its clickability left unchanged.
			if (response.getInt("ret") == 200) {
				ToastUtil.showShortToast("签到成功");
				activity.loadLevelData();
				activity.signToggle.setChecked(true);
			} else {
				ToastUtil.showShortToast("签到失败");
				activity.signToggle.setChecked(false);
				activity.signToggle.setClickable(true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showShortToast("签到失败");
			activity.signToggle.setChecked(false);
			activity.signToggle.setClickable(true);
		}
	}

}
