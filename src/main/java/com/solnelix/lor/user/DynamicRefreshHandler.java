/*
 * Applies a first-page reload to DynamicActivity. On ret 200 it ends the refresh animation, clears
 * the empty state, replaces dataList with the parsed songs and resets lastTimeStamp. On a network
 * failure it ends the animation and calls onLoadFailed instead.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DynamicRefreshHandler extends LorResponseHandler {
	final DynamicActivity activity;

	DynamicRefreshHandler(DynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable arg3) {
		if (activity.listView != null) {
			activity.listView.onRefreshComplete();
		}
		activity.onLoadFailed();
	}

	@Override
	public void onLorSuccess(JSONObject resultJson) {
		try {

			if (activity.listView != null) {
				activity.listView.onRefreshComplete();
			}

			if (resultJson.getInt("ret") == 200) {
				activity.clearEmptyState();
				activity.lastTimeStamp = resultJson.getLong("timeStamp");
				// Cleared before parsing so the list holds only this response's rows, unlike the
				// load-more path, which appends.
				activity.dataList.clear();
				JsonParseUtils.parseSongs(
						resultJson.getJSONArray("list"),
						activity.dataList);
				if (activity.adapter != null) {
					activity.adapter.notifyDataSetChanged();
				}
				// The whole list size is compared here because it holds a single page; fewer than
				// pageSize rows means there is no further page.
				if (activity.dataList.size() < activity.pageSize) {
					activity.listView
							.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
					activity.hasMore = false;
				} else {
					activity.listView
							.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
					activity.hasMore = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
