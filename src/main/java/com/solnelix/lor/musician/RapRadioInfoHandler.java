/*
 * Handles the reply to the radio detail request and stops the pull-down refresh in every outcome.
 * On status 200 the whole response object is parsed into a new RadioBean, which replaces radioInfo
 * before bindRadio draws it. Other statuses leave the previous radio in place.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.bean.RadioBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RapRadioInfoHandler extends LorResponseHandler {
	final RapRadioActivity activity;

	RapRadioInfoHandler(RapRadioActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLorFail(int errorCode, Header[] headers,
			Throwable throwable) {
		activity.refreshLayout.refreshComplete();
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		try {
			activity.refreshLayout.refreshComplete();
			LogUtils.logError("RapRadioActivity", response.toString());
			int ret = response.getInt("ret");
			if (ret == 200) {
				// radioInfo is replaced before parsing, so a parse error leaves it holding a
				// partly filled bean and skips bindRadio.
				activity.radioInfo = new RadioBean();
				JsonParseUtils.parseRadio(response, activity.radioInfo);
				activity.radioInfo.setType(0);
				activity.bindRadio();
			}
		} catch (JSONException e) {
			activity.refreshLayout.refreshComplete();
			e.printStackTrace();
		}
	}
}
