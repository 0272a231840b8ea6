/*
 * Response callback that, on a reply whose "ret" is 200, records the "at" push setting as 1
 * through PreferenceStore.setAtPush. A "ret" of 1201 or 1205 shows the re-login dialog over the
 * push settings screen instead. Any other code is ignored, a missing "ret" is printed and dropped,
 * and failures go only to the library's default handling.
 */
package com.solnelix.lor.user;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.PreferenceStore;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PushAtOpenHandler extends com.loopj.android.http.JsonHttpResponseHandler{

	final PushSettingActivity activity;
	
	PushAtOpenHandler(PushSettingActivity activity) {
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
				PreferenceStore.setAtPush(1);
			} else if (ret == 1201 || ret == 1205) {
				AppUtils.showReLoginDialog(activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
