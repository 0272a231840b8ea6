/*
 * Handles the response to one searchTag request, either a first page or a load-more as fixed when
 * it is built. On ret 200 it resets or keeps dataList, appends the parsed tags, toggles the empty
 * layout and tells the load-more container whether another page may exist. On failure it ends the
 * refresh and shows a toast with the status code. Neither path touches the UI once the activity is
 * gone or finishing.
 */
package com.solnelix.lor.mainpager;

import android.view.View;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

class SearchPageCallback extends LorResponseHandler {

	final boolean loadMore;
	final SearchFragment parent;
	SearchPageCallback(SearchFragment parent, boolean loadMore) {
		this.parent = parent;
		this.loadMore = loadMore;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable arg2) {
		if (parent.getActivity() != null && !parent.getActivity().isFinishing()) {
			parent.refreshLayout.refreshComplete();
			ToastUtil.showShortToast("网络不太好哦，请稍后再试" + ",（错误码:"
					+ statusCode + ")");
		}

	}

	@Override
	public void onLorSuccess(JSONObject response) {
		// The request can outlive the screen, so UI work is skipped after the activity is detached
		// or finishing.
		if (parent.getActivity() != null && !parent.getActivity().isFinishing()) {
			parent.refreshLayout.refreshComplete();
			try {
				// Any other ret value leaves the list and load-more state unchanged; a missing key
				// is caught below.
				if (response.getInt("ret") == 200) {
					if (!loadMore) {
						parent.setEmptyState(false);
						parent.setContentShown(true);

						// Only a first page refreshes timeStamp; later load-mores send it back
						// unchanged.
						parent.timeStamp = response.getLong("timeStamp");
					}
					// Read before the clear below, so on a load-more it marks where the new rows
					// start.
					int size = parent.dataList.size();
					JSONArray list = response.getJSONArray("list");


					if (!loadMore) {
						parent.dataList.clear();
					}
					JsonParseUtils.parseTags(list, parent.dataList);
					parent.listAdapter.notifyDataSetChanged();
					
					// Checks the total row count, so a load-more that adds nothing to a non-empty
					// list keeps the layout hidden.
					if(parent.dataList.size()==0)
					{
						parent.emptyLayout.setVisibility(View.VISIBLE);
					}else{
						parent.emptyLayout.setVisibility(View.GONE);
					}
					// On load-more only the newly appended items count
					int loadSize = parent.dataList.size();
					if (loadMore) {
						loadSize = parent.dataList.size() - size;
					}

					// Example: a first page of 7 tags gives loadSize 7, below 20, so no further
					// page is offered; exactly 20 keeps load-more on.
					if (loadSize < 20) {
						if (parent.dataList.size() == 0) {
							LogUtil.logError("SearchLaberFragment",
									"list.size() == 0");
							// The first flag marks an empty result and the second says no more
							// pages.
							parent.loadMoreContainer.loadMoreFinish(true, false);
						} else {
							LogUtil.logError("SearchLaberFragment",
									"list.size() != 0 && loadSize < PAGER_SIZE");
							parent.loadMoreContainer.loadMoreFinish(false, false);
						}
					} else {
						LogUtil.logError("SearchLaberFragment",
								"loadSize >= PAGER_SIZE");
						parent.loadMoreContainer.loadMoreFinish(false, true);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
