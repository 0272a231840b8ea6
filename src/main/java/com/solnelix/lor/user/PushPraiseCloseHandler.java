/*
 * Response callback for the like push setting. When "ret" is 200, it logs the
 * "Setting_close_pushzan" analytics event and then stores 0 with PreferenceStore.setLikePush. For
 * 1201 or 1205, it opens the re-login dialog on the push settings screen. Any other code changes
 * nothing, a missing "ret" is printed and ignored, and onFailure just defers to the library.
 */
package com.solnelix.lor.user;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PushPraiseCloseHandler extends com.loopj.android.http.JsonHttpResponseHandler{

	final PushSettingActivity activity;
	
	PushPraiseCloseHandler(PushSettingActivity activity) {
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
				MobclickAgent.onEvent(activity, "Setting_close_pushzan");
				PreferenceStore.setLikePush(0);
			} else if (ret == 1201 || ret == 1205) {
				AppUtils.showReLoginDialog(activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
