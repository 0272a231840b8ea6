package com.solnelix.lor.utils;

import com.b.a.a.r;

import org.apache.http.Header;
import org.json.JSONObject;

final class CommentResponseHandler extends r {

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		LogUtil.logWarn("CommentUtils", response.toString());
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONObject errorResponse) {
	}

}
