/*
 * Handles the hot-tag response for SearchFragment. With ret 200 it shows the content, replaces
 * resultList with the parsed tags and redraws the grid. A failed request or a JSON error shows the
 * base class's empty state instead, and a failed request also shows a toast. Nothing is done once
 * the activity is gone or finishing.
 */
package com.solnelix.lor.mainpager;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

class SearchResultCallback extends LorResponseHandler {
	final SearchFragment parent;

	SearchResultCallback(SearchFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable arg2) {
		if (parent.getActivity() != null && !parent.getActivity().isFinishing()) {
			parent.setEmptyState(true);
			parent.setContentShown(true);
			ToastUtil.showShortToast("搜索失败");
		}

	}

	@Override
	public void onLorSuccess(JSONObject response) {
		LogUtil.logError("SearchLaberFragment", response.toString());
		JSONArray list;
		if (parent.getActivity() != null && !parent.getActivity().isFinishing()) {
			try {
				// With any other ret value, the progress state set by loadHotSearch stays shown.
				if (response.getInt("ret") == 200) {
					parent.setEmptyState(false);
					parent.setContentShown(true);
					list = response.getJSONArray("list");
					// Cleared before parsing so the grid holds only this response's tags.
					parent.resultList.clear();
					JsonParseUtils.parseTags(list, parent.resultList);

					parent.gridAdapter.notifyDataSetChanged();

				}

			} catch (JSONException e) {
				e.printStackTrace();
				parent.setEmptyState(true);
				parent.setContentShown(true);
			}
		}
	}

}
