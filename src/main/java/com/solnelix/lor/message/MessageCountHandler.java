/*
 * Handles the unread-count reply: when its ret is 200 and detail is present, the parsed counts go
 * to the owning fragment's showCounts.
 */
package com.solnelix.lor.message;

import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unread counts for MainMessageFragment; a failed poll leaves the counts as they were.
 */
class MessageCountHandler extends LorResponseHandler {

	final MainMessageFragment fragment;

	MessageCountHandler(MainMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
	}

	@Override
	public void onLorSuccess(JSONObject json) {
		// The reply may arrive after the fragment has been detached, and its views are then left
		// alone.
		if (!fragment.isAdded()) {
			return;
		}
		try {
			if (json.getInt("ret") == 200 && !json.isNull("detail")) {
				fragment.showCounts(MessageJsonParser.parseCountMap(json));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
