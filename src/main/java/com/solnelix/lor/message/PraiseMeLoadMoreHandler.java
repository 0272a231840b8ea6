/*
 * Handles the reply when the praise list loads another page. It appends the parsed PraiseBean
 * items to the activity's list and updates the paging state kept on the activity. It counts
 * successful pages in pageCount and takes the new offset. It keeps the timeStamp from the first
 * successful load only. Both callbacks first check that the activity is not finishing, so no views
 * are touched after it closes.
 */
package com.solnelix.lor.message;

import android.view.View;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

class PraiseMeLoadMoreHandler extends com.loopj.android.http.JsonHttpResponseHandler {

	final PraiseMeActivity activity;

	PraiseMeLoadMoreHandler(final PraiseMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final Throwable throwable, final JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		if (!activity.isFinishing()) {
			activity.onLoadComplete(false);
			ToastUtil.showShortToast(activity.getResources().getString(
					R.string.network_unavailable));
			// If no page has loaded yet, the loading view is shown again. Pull-up loading is
			// switched back on so the user can retry.
			if (activity.pageCount == 0) {
				activity.loadingView.setVisibility(View.VISIBLE);
			}
			activity.listView.setPullLoadEnable(true);
		}
	}

	@Override
	public void onSuccess(int httpcode, Header[] header,
			JSONObject json) {
		super.onSuccess(httpcode, header, json);
		if (!activity.isFinishing()) {
			LogUtil.logError("PraiseMeActivity", json.toString());
			try {
				int code = json.getInt("ret");
				if (code == 200) {
					activity.pageCount++;
					activity.pageOffset = json.getInt("offset");
					// isFirstLoad makes timeStamp come from the first successful page only; later
					// pages leave it fixed.
					if (activity.isFirstLoad) {
						activity.timeStamp = json.getInt("timeStamp");
					}
					activity.isFirstLoad = false;
					activity.pendingList = MessageJsonParser
							.parsePraiseList(json);
					for (int i = 0; i < activity.pendingList.size(); i++) {
						activity.praiseList.add(activity.pendingList.get(i));
					}
					if (activity.praiseList.size() == 0) {
						activity.emptyView.setVisibility(View.VISIBLE);
					} else {
						activity.emptyView.setVisibility(View.GONE);
					}
					activity.adapter.notifyDataSetChanged();
					// A page shorter than pageSize ends loading through onLoadComplete(false). For
					// example, with a pageSize of 20, a page of 7 ends loading, while a page of 20
					// only stops the refresh and load-more indicators.
					if (activity.pendingList.size() < activity.pageSize) {
						activity.onLoadComplete(false);
					} else {
						activity.listView.stopRefresh();
						activity.listView.stopLoadMore();
					}
				} else if (code == 1201 || code == 1205) {
					AppUtils.showReLoginDialog(activity);
				} else {
					activity.listView.stopRefresh();
					activity.listView.stopLoadMore();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
