/*
 * Handles the reply to a first-page request from WeekRankFragment. On success it replaces the
 * fragment's items with the parsed list, advances pageIndex and tells the load-more footer whether
 * more pages may follow. On failure it shows an error and, if no page has loaded yet, the empty
 * state.
 */
package com.solnelix.lor.rank;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WeekRankFirstPageCallback extends LorResponseHandler {
	final WeekRankFragment fragment;

	WeekRankFirstPageCallback(WeekRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		// Does nothing once the activity is gone or finishing, because the fragment's views may no
		// longer be usable.
		if (fragment.getActivity() != null
				&& !fragment.getActivity().isFinishing()) {
			LogUtils.logError("WeekRankFragment", response.toString());
			fragment.refreshLayout.refreshComplete();
			try {
				// Any other ret value leaves the rows and footer unchanged; only the refresh
				// indicator has been stopped.
				if (response.getInt("ret") == 200) {
					// Cleared before parsing, so a refresh replaces the rows instead of appending
					// to them.
					fragment.items.clear();
					fragment.setEmptyState(false);
					fragment.setContentShown(true);
					fragment.pageIndex++;
					JSONArray jsonArray = response
							.getJSONArray("list");
					JsonParseUtils.parseSongs(jsonArray, fragment.items);
					if (fragment.rankAdapter != null) {
						fragment.rankAdapter.notifyDataSetChanged();
					}
					// Example with pageSize 20: 0 rows shows the no-data footer, 12 rows marks the
					// list complete, and 20 rows leaves load-more enabled.
					if (fragment.items.size() == 0) {
						fragment.loadMoreContainer.loadMoreFinish(true, false, "暂无数据");
					} else if (fragment.items.size() < fragment.pageSize) {
						fragment.loadMoreContainer.loadMoreFinish(false, false);
					} else {
						fragment.loadMoreContainer.loadMoreFinish(false, true);
					}
				}
			} catch (JSONException e) {
				ToastUtil.showShortToast("网络不给力");
				e.printStackTrace();
			} catch (IllegalStateException e) {

			}
		}
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
		if (fragment.getActivity() != null
				&& !fragment.getActivity().isFinishing()) {
			fragment.refreshLayout.refreshComplete();
			fragment.loadMoreContainer.loadMoreError(statusCode, "加载失败，请点击重试");
			ToastUtil.showShortToast(
					MyApp.getInstance().getString(R.string.network_error)
							+ "(错误码:" + statusCode + ")");
			// pageIndex is still 0 only while no first page has succeeded, so the empty view
			// replaces the list only in that case.
			if (fragment.pageIndex == 0) {
				try {
					fragment.setEmptyState(true);
					fragment.setContentShown(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
