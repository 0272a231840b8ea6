/*
 * Response handler for a photo delete request from AlbumActivity; success only logs the JSON and
 * reads ret without acting on it, and failure does nothing.
 */
package com.solnelix.lor.photoalbum;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

class DeletePicHandler extends LorResponseHandler {
	final AlbumActivity activity;

	DeletePicHandler(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLorSuccess(JSONObject jsonObject) {
		LogUtil.logWarn("AlbumActivity", "deletePic : " + jsonObject.toString());
		try {
			// A missing or non-integer ret throws JSONException, which is only printed.
			jsonObject.getInt("ret");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
		// 缺省处理方式
	}
}
