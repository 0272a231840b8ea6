/*
 * Handles a full reload of a user's works for the list fragment. It replaces fragment.works with
 * the parsed reply, refreshes the adapter and chooses the list's pull modes, while failures and
 * non-200 replies switch the fragment to its network error view. Both callbacks return early once
 * the host activity is gone or finishing, so no fragment views are touched after it closes.
 */
package com.solnelix.lor.user;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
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

class WorksResponseHandler extends LorResponseHandler{

	final UserWorksFragment fragment;
	
	WorksResponseHandler(UserWorksFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
			return;
		fragment.listView.onRefreshComplete();
		// The toast appears only when retryCount is not 0. showNetworkError runs either way.
		if (fragment.retryCount != 0) {
			ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.network_error) + "(错误码:" + statusCode + ")");
		}
		fragment.showNetworkError();
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
			return;
		LogUtil.logWarn("WorksActivity : postGetPersonalOpusMusic", response.toString());
		fragment.listView.onRefreshComplete();
		try {
			int ret = response.getInt("ret");
			if (ret == 200) {
				fragment.showLoading();
				fragment.lastId = response.getLong("timeStamp");
				fragment.works.clear();
				JSONArray array = response.getJSONArray("list");
				JsonParseUtils.parseSongs(array, fragment.works);
				if (fragment.adapter != null) {
					fragment.adapter.notifyDataSetChanged();
				}
				// An empty result shows the "no works" message along with the "record one now"
				// text.
				if (fragment.works.size() == 0) {
					fragment.showMessage("没有作品", true, "马上录一首");
				}
				// A reload under 20 items, for example 7, is treated as the whole list, so only
				// pull-from-start stays; 20 or more also enables loading from the end.
				if (fragment.works.size() < 20) {
					fragment.listView.setMode(Mode.PULL_FROM_START);
				} else {
					fragment.listView.setMode(Mode.BOTH);
				}
			} else {
				fragment.showNetworkError();
			}
		} catch (JSONException e) {
			fragment.listView.onRefreshComplete();
			if (fragment.retryCount != 0) {
				ToastUtil.showShortToast(fragment.getResources().getString(R.string.network_error));
			}
			fragment.showNetworkError();
			e.printStackTrace();
		}
	}
}
