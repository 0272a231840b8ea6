/*
 * Handles the reply to one news page request: success parses the page into the activity's items
 * and sets the pull modes, failure ends the refresh and shows a toast.
 */
package com.solnelix.lor.message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of news for MessageDynamicActivity. A first page replaces the list and keeps the
 * reply's timeStamp; a full page leaves pull-up on.
 */
class DynamicListHandler extends LorResponseHandler {

	final MessageDynamicActivity activity;
	final boolean more;

	DynamicListHandler(MessageDynamicActivity activity, boolean more) {
		this.activity = activity;
		this.more = more;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
		// The activity may be closing when the reply arrives; its views are then left alone.
		if (activity.isFinishing()) {
			return;
		}
		activity.refreshListView.onRefreshComplete();
		ToastUtil.showShortToast("网络连接失败");
		// A failed load over a list that already has items keeps them.
		if (activity.items.size() == 0) {
			activity.showNetworkError();
		}
	}

	@Override
	public void onLorSuccess(JSONObject json) {
		if (activity.isFinishing()) {
			return;
		}
		activity.refreshListView.onRefreshComplete();
		try {
			// Any ret other than 200 ends the spinner but leaves the list and modes untouched.
			if (json.getInt("ret") != 200) {
				return;
			}
			activity.showLoading();
			if (!more) {
				activity.items.clear();
				if (!json.isNull("timeStamp")) {
					activity.timeStamp = json.getLong("timeStamp");
				}
			}
			// before counts items already shown, so the difference is what this page added: fewer
			// than PAGE_SIZE, say 7, marks the last page and leaves pull-down only.
			int before = activity.items.size();
			if (!json.isNull("list")) {
				JsonParseUtils.parseMessages(json.getJSONArray("list"), activity.items);
			}
			activity.refreshListView.setMode(activity.items.size() - before < MessageDynamicActivity.PAGE_SIZE
					? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
			if (activity.items.size() == 0) {
				activity.showStatus("暂无动态", false, "");
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
