/*
 * JSON response handler for unblocking, the reverse of BlockHandler. On ret 200 it toasts that
 * unblocking succeeded, removes the title image with GONE and sets blockStatus to 0. Codes 1201
 * and 1205 open the re-login dialog. Network failures and other codes leave the state unchanged.
 */
package com.solnelix.lor.letter;

import android.view.View;

import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UnblockHandler extends com.loopj.android.http.JsonHttpResponseHandler {
	final PrivateletterActivity activity;

	UnblockHandler(PrivateletterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject response) {
		super.onFailure(statusCode, headers, throwable,
				response);
		if (activity.isFinishing())
			return;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		if (activity.isFinishing())
			return;
		LogUtil.logError("PrivateletterActivity", response.toString());
		try {
			// A missing ret throws JSONException, which is only printed.
			int i = response.getInt("ret");
			if (i == 200) {
				ToastUtil.showShortToast("解除成功！");
				activity.titleImage.setVisibility(View.GONE);
				activity.blockStatus = 0;
			} else if ((i == 1201) || (i == 1205))
				AppUtils.showReLoginDialog(activity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
