/*
 * Handles the response to one searchMusic request, either a first page or a load-more page as
 * fixed when it is built. On ret 200 it resets or keeps dataList, appends the parsed songs,
 * toggles the empty-result layout and tells the load-more container whether another page may
 * exist. On failure it ends the refresh and shows a toast with the status code. Neither path
 * touches the UI once the activity is gone or finishing.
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HotMusicPageCallback extends LorResponseHandler {

	/**
	 * Set by loadData; decides whether results replace or extend dataList.
	 */
	final boolean loadMore;
	final HotMusicFragment parent;
	HotMusicPageCallback(HotMusicFragment parent, boolean loadMore) {
		this.parent = parent;
		this.loadMore = loadMore;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable arg2) {
		// The request can outlive the screen, so UI work is skipped after the activity is detached
		// or finishing.
		if (parent.getActivity() != null && !parent.getActivity().isFinishing()) {
			parent.refreshLayout.refreshComplete();
			ToastUtil.showShortToast(MyApp
							.getInstance().getString(R.string.network_not_work)
					+ "(错误码:" + statusCode + ")");
		}

	}

	@Override
	public void onLorSuccess(JSONObject response) {
		if (parent.getActivity() != null && !parent.getActivity().isFinishing()) {
			LogUtil.logError("HotMusicFragment", response.toString());
			parent.refreshLayout.refreshComplete();
			try {
				// Any other ret value leaves the list and load-more state unchanged, and a missing
				// key is caught below as a JSONException.
				if (response.getInt("ret") == 200) {
					// Read before any clearing, so on a load-more it marks where the new rows
					// begin.
					int size = parent.dataList.size();
					if (!loadMore) {
						parent.setEmptyState(false);
						parent.setContentShown(true);
						// Only a first page refreshes timeStamp; later load-mores send it back
						// unchanged.
						parent.timeStamp = response.getLong("timeStamp");
						parent.dataList.clear();
					}

					JSONArray list = response.getJSONArray("list");
					JsonParseUtils.parseSongs(list, parent.dataList);
					// Checks the total row count, so a load-more that adds nothing to a non-empty
					// list keeps the layout hidden.
					if(parent.dataList.size() == 0)
					{
						parent.emptyView4.setVisibility(View.VISIBLE);
					}else {
						parent.emptyView4.setVisibility(View.GONE);
					}
					parent.rankAdapter.notifyDataSetChanged();
					// On load-more only the newly appended items count
					int loadSize = parent.dataList.size();
					if (loadMore) {
						loadSize = parent.dataList.size() - size;
					}

					// Example: with pageSize 20, a load-more that grows dataList from 40 to 52
					// gives loadSize 12, so no further page is offered; a first page of exactly 20
					// rows keeps load-more on.
					if (loadSize < parent.pageSize) {
						if (parent.dataList.size() == 0) {
							LogUtil.logError("HotMusicFragment", "list.size() == 0");
							// The first flag marks an empty result and the second says no more
							// pages; the text goes to the container with them.
							parent.loadMoreContainer.loadMoreFinish(true, false, "搜索不到任何内容");
						} else {
							LogUtil.logError("HotMusicFragment",
									"list.size() != 0 && loadSize < PAGER_SIZE");
							parent.loadMoreContainer.loadMoreFinish(false, false);
						}
					} else {
						LogUtil.logError("HotMusicFragment", "loadSize >= PAGER_SIZE");
						parent.loadMoreContainer.loadMoreFinish(false, true);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
