/*
 * Loads level information for MyLevelActivity, parsing it into activity.levelInfo and redrawing
 * the level views when ret is 200.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MyLevelInfoHandler extends LorResponseHandler {
	final MyLevelActivity activity;
	MyLevelInfoHandler(MyLevelActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onLorFail(int status, Header[] headers, Throwable error) {
		ToastUtil.showShortToast("网络连接失败");
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		LogUtil.logError("MyLevelActivity", response.toString());
		try {
			int statusCode = response.getInt("ret");
			if (statusCode == 200) {
				// History is emptied first so entries from an earlier load are not kept next to
				// the new ones; a non-200 reply leaves everything untouched.
				activity.levelInfo.getHistory().clear();
				JsonParseUtils.parseGradeInfo(response, activity.levelInfo);
				activity.refreshLevelViews();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
