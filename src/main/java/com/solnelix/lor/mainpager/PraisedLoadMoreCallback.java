/*
 * Appends the next page of users who praised a work to SeePraisedActivity when a load-more request
 * returns. On a ret of 200 it updates the activity's paging fields pageCount, loadOffset and
 * lastTimeStamp, adds the parsed users to praisedList and refreshes the adapter. On failure it
 * ends loading, shows a toast with the status code and shows the retry view.
 */
package com.solnelix.lor.mainpager;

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

class PraisedLoadMoreCallback extends LorResponseHandler {
	final SeePraisedActivity activity;

	PraisedLoadMoreCallback(SeePraisedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable error) {
		activity.listView.setPullLoadEnable(true);
		activity.onLoadComplete(false);
		ToastUtil.showShortToast(MyApp.getInstance().getString(
				R.string.connect_failed) + "(错误码:" + statusCode + ")");
		// When no page has loaded yet (pageCount 0), the header view is also made visible.
		if (activity.pageCount == 0) {
			activity.headerView.setVisibility(View.VISIBLE);
		}
		activity.retryView.setVisibility(View.VISIBLE);
		activity.loadingContainer.setVisibility(View.GONE);
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		try {
			LogUtil.logError("SeePraisedActivity", response.toString());
			if (response.getInt("ret") == 200) {
				// The counter grows before the items are parsed.
				activity.pageCount++;
				activity.extraItems = JsonParseUtils.parseUserItemList(response);
				activity.loadOffset = response.getInt("offset");
				activity.lastTimeStamp = response.getLong("timeStamp");

				for (int i = 0; i < activity.extraItems.size(); i++) {
					activity.praisedList.add(activity.extraItems.get(i));
				}
				// A short page means there is no more data. For example, with pageSize 20 and 12
				// items, onLoadComplete(false) ends loading; a full page only stops the refresh
				// and load-more indicators.
				if (activity.extraItems.size() < activity.pageSize) {
					activity.onLoadComplete(false);
				} else {
					activity.listView.stopRefresh();
					activity.listView.stopLoadMore();
				}
				activity.adapter.notifyDataSetChanged();
			}

		} catch (JSONException e) {
			ToastUtil
					.showShortToast(activity.getResources().getString(R.string.connect_failed));
			e.printStackTrace();
			activity.onLoadComplete(false);
		}
	}
}
