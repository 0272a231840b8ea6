/*
 * Reloads the first page of praising users for SeePraisedActivity when a refresh request returns.
 * On a ret of 200 it hides the header, replaces praisedList with the parsed users when any came
 * back, stores the offset and timestamp the activity keeps for paging, and refreshes the adapter.
 * A ret of 1200 opens the login dialog instead. A failed request or bad JSON shows a toast and
 * ends loading.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;
import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PraisedRefreshCallback extends LorResponseHandler {
	final SeePraisedActivity activity;

	PraisedRefreshCallback(SeePraisedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable error) {
		activity.listView.setPullLoadEnable(true);
		activity.onLoadComplete(false);
		ToastUtil.showShortToast(MyApp.getInstance().getString(
				R.string.connect_failed) + "(错误码:" + statusCode + ")");
		activity.retryView.setVisibility(View.VISIBLE);
		activity.loadingContainer.setVisibility(View.GONE);
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		LogUtil.logError("SeePraisedActivity", response.toString());
		// Load-more is re-enabled before the reply is parsed, so it is on whatever ret comes back.
		activity.listView.setPullLoadEnable(true);
		try {
			int result = response.getInt("ret");
			if (result == 200) {
				activity.headerView.setVisibility(View.GONE);
				activity.extraItems = JsonParseUtils
						.parseUserItemList(response);
				activity.loadOffset = response.getInt("offset");
				activity.lastTimeStamp = response.getLong("timeStamp");
				// The old rows are cleared and the footer reset only when the reply has items, so
				// an empty refresh keeps the rows already shown.
				if (activity.extraItems.size() > 0) {
					activity.praisedList.clear();
					activity.listView.resetFooter();
				}
				for (int i = 0; i < activity.extraItems.size(); i++) {
					activity.praisedList.add(activity.extraItems.get(i));
				}
				// With pageSize 20, a reply of 5 items ends loading; 20 items only stops the
				// indicators so more can be requested.
				if (activity.extraItems.size() < activity.pageSize) {
					activity.onLoadComplete(false);
				} else {
					activity.listView.stopRefresh();
					activity.listView.stopLoadMore();
				}
				activity.adapter.notifyDataSetChanged();
			} else if (result == 1200) {
				AppUtils.showLoginDialog((Context) activity);
			}
		} catch (JSONException e1) {
			ToastUtil
					.showShortToast(activity.getResources().getString(R.string.connect_failed));
			activity.onLoadComplete(false);
			e1.printStackTrace();
		}
	}
}
