/*
 * Handles the reply to a pull-to-refresh of a FocusActivity's follow list. Unlike the load-more
 * handler, it always resets the cursor from timeStamp, replaces follows with the parsed page and
 * notifies the adapter. A failure shows a toast with the error code and ends refreshing.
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

class FocusRefreshCallback extends LorResponseHandler {

	final FocusActivity activity;
	
	FocusRefreshCallback(FocusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLorFail(int i, Header[] headers, Throwable throwable) {
		ToastUtil.showShortToast(MyApp.getInstance().getString(
				R.string.error_loading)
				+ "(错误码:" + i + ")");
		activity.onRefreshComplete(false);
	}

	@Override
	public void onLorSuccess(JSONObject jsonObject) {
		LogUtil.logWarn(getClass().toString(), jsonObject.toString());
		try {
			if (jsonObject.getInt("ret") == 200) {
				activity.cursor = jsonObject.getLong("timeStamp");
				activity.dataList = JsonParseUtils
						.parseUserArrayList(jsonObject);
				// Clearing before addAll leaves follows holding only this first page, so pages
				// loaded earlier are dropped on refresh.
				activity.follows.clear();
				activity.follows.addAll(activity.dataList);
				activity.adapter.notifyDataSetChanged();
				// This uses the same 20-user rule as the load-more path: fewer users ends
				// refreshing, otherwise only the indicators stop.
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
				// Runs for every parsed response whose ret is not 200.
				activity.onRefreshComplete(false);
			}
		} catch (JSONException e) {
			// A ret field that is missing or of the wrong type lands here, and refreshing ends
			// after a short toast.
			ToastUtil.showShortToast("网络不给力");
			activity.onRefreshComplete(false);
			e.printStackTrace();
		}
	}

}
