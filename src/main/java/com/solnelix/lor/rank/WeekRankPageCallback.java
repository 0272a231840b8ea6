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

/**
 * Handles next-page replies. Parsed rows are appended to items and never replace them. The footer
 * state depends on how many rows this page added.
 */
class WeekRankPageCallback extends LorResponseHandler {
	final WeekRankFragment fragment;

	WeekRankPageCallback(WeekRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		if (fragment.getActivity() != null
				&& !fragment.getActivity().isFinishing()) {
			LogUtils.logError("WeekRankFragment", response.toString());
			fragment.refreshLayout.refreshComplete();
			try {
				if (response.getInt("ret") == 200) {
					// Size before parsing, so only the rows from this page are counted below.
					int oldItemSize = fragment.items.size();
					JSONArray jsonArray = response
							.getJSONArray("list");
					JsonParseUtils.parseSongs(jsonArray, fragment.items);
					if (fragment.rankAdapter != null) {
						fragment.rankAdapter.notifyDataSetChanged();
					}
					if (fragment.items.size() == 0) {
						fragment.loadMoreContainer.loadMoreFinish(true, false, "暂无数据");
					} else if (fragment.items.size() - oldItemSize < fragment.pageSize) {
						fragment.loadMoreContainer.loadMoreFinish(false, false);
					} else {
						fragment.loadMoreContainer.loadMoreFinish(false, true);
					}
				}
			} catch (JSONException e) {
				ToastUtil.showShortToast("网络不给力");
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
		if (fragment.getActivity() != null
				&& !fragment.getActivity().isFinishing()) {
			// pageIndex and the empty state are left alone here; the rows already loaded stay
			// visible.
			fragment.refreshLayout.refreshComplete();
			fragment.loadMoreContainer.loadMoreError(statusCode, "加载失败，请点击重试");
			ToastUtil.showShortToast(
					MyApp.getInstance().getString(R.string.network_error)
							+ "(错误码:" + statusCode + ")");
		}
	}
}
