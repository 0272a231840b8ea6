/*
 * Handles the download-token response for one accompaniment. On success it hands the "downtoken"
 * value and the bean to the activity's playSong; on a failed request it shows a toast.
 */
package com.solnelix.lor.record;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DownTokenCallback extends LorResponseHandler {
	final AccompanyBean bean;
	final ActAccompanyAdapter adapter;

	DownTokenCallback(ActAccompanyAdapter adapter,AccompanyBean bean) {
		this.adapter=adapter;
		this.bean = bean;
	}

	@Override
	public void onLorFail(int arg0, Header[] arg1, Throwable arg2) {
		// Example: code 500 gives the server_error text followed by "(错误码:500)".
		String errText= MyApp.getInstance().getString(R.string.server_error) ;
		errText+="(错误码:"+arg0+")";
		ToastUtil.showShortToast(errText);
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		LogUtil.logWarn("ActAccompanyActivity", response.toString());
		try {
			int ret = response.getInt("ret");
			// Any other ret value is dropped without feedback; only a missing or mistyped field
			// reaches the catch below and its toast.
			if (ret == 200) {
				String token = response.getString("downtoken");
				adapter.activity.playSong(token, bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showShortToast(adapter.activity.getString(R.string.fetch_token_failed));
		}
	}
}
