/*
 * Handles a further page of a user's works for the list fragment, and either outcome ends the
 * pull-to-refresh spinner. A failure toasts the network error with its status code. A "ret" 200
 * reply appends the parsed songs to fragment.works and decides whether loading from the end stays
 * enabled.
 */
package com.solnelix.lor.user;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserWorksListHandler extends LorResponseHandler{

	final UserWorksFragment fragment;
	
	UserWorksListHandler(UserWorksFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
		fragment.listView.onRefreshComplete();
		ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.network_error) + "(错误码:" + statusCode + ")");
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		fragment.listView.onRefreshComplete();
		try {
			int ret = response.getInt("ret");
			if (ret == 200) {
				// lastId takes the reply's timeStamp only while hasMore is set, and hasMore is
				// cleared afterwards in every 200 case.
				if (fragment.hasMore) {
					fragment.lastId = response.getLong("timeStamp");
				}
				fragment.hasMore = false;

				int listSize = fragment.works.size();
				JSONArray array = response.getJSONArray("list");
				JsonParseUtils.parseSongs(array, fragment.works);
				// 如果size大小与每页个数不一致，则表示已经到尾部
				if (fragment.works.size() - listSize < 20) {
					fragment.listView.setMode(Mode.PULL_FROM_START);
				} else {
					fragment.listView.setMode(Mode.BOTH);
				}
			}
		} catch (JSONException e) {
			fragment.listView.onRefreshComplete();
			ToastUtil.showShortToast(fragment.getActivity().getString(R.string.network_error));
			e.printStackTrace();
		}
	}
}
