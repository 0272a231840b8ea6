/*
 * Applies a next-page response to DynamicActivity. It ends the pull-to-refresh animation, then on
 * ret 200 appends the parsed songs to dataList and stores the server timeStamp as lastTimeStamp.
 * It also sets hasMore and the list's pull mode from the number of rows that arrived.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DynamicLoadMoreHandler extends LorResponseHandler {
	final DynamicActivity activity;

	DynamicLoadMoreHandler(DynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable arg3) {
		if (activity.listView != null) {
			activity.listView.onRefreshComplete();
		}
	}

	@Override
	public void onLorSuccess(JSONObject resultJson) {
		try {

			if (activity.listView != null) {
				activity.listView.onRefreshComplete();
			}

			if (resultJson.getInt("ret") == 200) {
				activity.lastTimeStamp = resultJson
						.getLong("timeStamp");
				// Size taken before parsing, so the difference below counts only the rows this
				// page added.
				int dataSize = activity.dataList
						.size();
				JsonParseUtils.parseSongs(
						resultJson.getJSONArray("list"),
						activity.dataList);
				if (activity.adapter != null) {
					activity.adapter.notifyDataSetChanged();
				}

				// With pageSize 20, a page adding 12 rows turns off pulling from the end; a page
				// adding 20 keeps both directions.
				if (activity.dataList.size()-dataSize < activity.pageSize) {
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
