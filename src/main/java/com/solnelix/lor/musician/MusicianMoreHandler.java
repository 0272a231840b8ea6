/*
 * Handles the reply to a next-page request for a musician's single tracks and appends rows after
 * those already in the fragment's list. The number of rows the reply added decides whether pull-up
 * loading stays on. Failures and unreadable replies only stop the refresh spinner and leave the
 * list unchanged.
 */
package com.solnelix.lor.musician;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnelix.lor.bean.RadioBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MusicianMoreHandler extends
		LorResponseHandler {
	final MusicianSingleFragment3 fragment;

	MusicianMoreHandler(MusicianSingleFragment3 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLorFail(int errorCode, Header[] headers,
			Throwable throwable) {
		if (fragment.getActivity() == null
				|| fragment.getActivity().isFinishing())
			return;
		fragment.listView.onRefreshComplete();
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		if (fragment.getActivity() == null
				|| fragment.getActivity().isFinishing())
			return;
		fragment.listView.onRefreshComplete();
		try {
			int ret = response.getInt("ret");
			if (ret == 200) {
				LogUtils.logError("MusicianSingleFragment",
						"Musician_getSingleLis : " + response.toString());
				JSONArray array = response.getJSONArray("list");
				// The size before appending lets the difference give the rows this page added: 30
				// before and 30 after gives 0.
				int temp = fragment.songs.size();
				for (int i = 0; i < array.length(); i++) {
					RadioBean radio = new RadioBean();
					JsonParseUtils.parseRadio(array.getJSONObject(i), radio);
					radio.setType(0);
					fragment.songs.add(radio);
				}
				int count = fragment.songs.size() - temp;
				// An empty page ends paging, so pull-up is disabled and the user is told
				// everything has loaded. Any non-empty page, even a short one, keeps both
				// directions on.
				if (count == 0) {
					fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					ToastUtil.showShortToast("已加载全部数据");

				} else {
					fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
				}
				fragment.adapter.notifyDataSetChanged();
			} else if (ret == 1200) {
				AppUtils.showLoginDialog(fragment.getActivity());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
