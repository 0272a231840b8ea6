package com.solnelix.lor.utils;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Response handler for the comment request: a successful JSON reply is only written to the warning
 * log, and a failure is dropped without action.
 */
final class CommentResponseHandler extends JsonHttpResponseHandler {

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
