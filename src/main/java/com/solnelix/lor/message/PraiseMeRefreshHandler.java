/*
 * Handles the reply to a refresh of the praise list. On success it replaces the list with the
 * first page and resets offset and timeStamp. On failure it swaps the loading view for the retry
 * view. It shares the activity's fields with PraiseMeLoadMoreHandler, which continues paging from
 * the offset and timeStamp stored here. Both callbacks do nothing once the activity is finishing.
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

class PraiseMeRefreshHandler extends com.loopj.android.http.JsonHttpResponseHandler {

	final PraiseMeActivity activity;

	PraiseMeRefreshHandler(final PraiseMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final Throwable throwable, final JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		if (!activity.isFinishing()) {
			activity.onLoadComplete(false);
			activity.loadingContainer.setVisibility(View.GONE);
			activity.retryContainer.setVisibility(View.VISIBLE);
			ToastUtil.showShortToast(activity.getResources().getString(
					R.string.network_unavailable));
		}
	}

	@Override
	public void onSuccess(int httpcode, Header[] header, JSONObject json) {
		super.onSuccess(httpcode, header, json);
		if (!activity.isFinishing()) {
			// Pull-up loading is switched on before the result code is checked, so it is on even
			// when the reply carries an error code.
			activity.listView.setPullLoadEnable(true);
			try {
				int code = json.getInt("ret");
				if (code == 200) {
					activity.loadingView.setVisibility(View.GONE);
					// Unlike the load-more handler, this handler leaves pageCount and isFirstLoad
					// unchanged.
					activity.pageOffset = json.getInt("offset");
					activity.timeStamp = json.getInt("timeStamp");
					// praiseList is cleared in place and refilled below, so the same list object
					// is kept.
					if (activity.praiseList != null) {
						activity.praiseList.clear();
					}

					// The old pendingList is emptied and then replaced by the newly parsed list.
					if (activity.pendingList != null) {
						activity.pendingList.clear();
					}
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
					LogUtil.logError("PraiseMeActivity","temp.size():"+ activity.pendingList.size());
					// Same end-of-data rule as load more: fewer items than pageSize, for example 5
					// when pageSize is 20, calls onLoadComplete(false).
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
