/*
 * Handles the server reply for loading a further page of a FocusActivity's follow list, writing
 * straight into that activity's fields. On success it moves the paging cursor, appends the parsed
 * users to follows, and then either ends refreshing or stops the list's refresh and load-more
 * indicators, depending on the page size. A failed request or a malformed reply ends refreshing
 * and shows the network error. Nothing runs once the activity is finishing.
 */
package com.solnelix.lor.user;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FocusListCallback extends LorResponseHandler {

	final FocusActivity activity;
	
	FocusListCallback(FocusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLorFail(int i, Header[] headers, Throwable throwable) {
		if (!activity.isFinishing()) {
			// The error toast is skipped while retryCount is 0, but the refresh end and the error
			// view still run.
			if (activity.retryCount != 0) {
				ToastUtil.showShortToast(MyApp.getInstance().getString(
						R.string.error_loading)
						+ "(错误码:" + i + ")");
			}
			activity.onRefreshComplete(false);
			activity.showNetworkError();
		}
	}

	@Override
	public void onLorSuccess(JSONObject jsonObject) {
		if (!activity.isFinishing()) {
			LogUtil.logWarn(getClass().toString(), jsonObject.toString());
			try {
				if (jsonObject.getInt("ret") == 200) {
					activity.showLoading();
					// The cursor comes from this reply only if hasMore was set before it arrived,
					// because hasMore is cleared right after.
					if (activity.hasMore)
						activity.cursor = jsonObject.getLong("timeStamp");
					activity.hasMore = false;
					activity.dataList = JsonParseUtils
							.parseUserArrayList(jsonObject);
					activity.follows.addAll(activity.dataList);
					// A page shorter than 20 users, for example 7, is treated as the last and ends
					// refreshing. A page of 20 or more only stops the indicators.
					if (activity.dataList.size() < 20)
						activity.onRefreshComplete(false);
					else {
						activity.listView.stopRefresh();
						activity.listView.stopLoadMore();
					}
					if (activity.follows.size() == 0)
						activity.footerView.setVisibility(View.VISIBLE);
					else
						activity.footerView.setVisibility(View.GONE);
				} else {
					// A ret other than 200 ends loading and shows the error.
					activity.onRefreshComplete(false);
					activity.showNetworkError();
				}
			} catch (JSONException e) {
				ToastUtil.showShortToast("网络不给力");
				activity.onRefreshComplete(false);
				activity.showNetworkError();
				e.printStackTrace();
			}
		}
	}

}
