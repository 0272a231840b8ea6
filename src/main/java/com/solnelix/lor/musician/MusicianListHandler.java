/*
 * Handles the reply to a first-page request for a musician's single tracks and replaces the
 * fragment's song list. The fragment's pageIndex decides whether a failure shows the empty state:
 * once a first page has loaded it is above zero, so later failures keep the list already on
 * screen. Every callback first checks that the fragment still has a live activity, then stops the
 * pull-to-refresh spinner.
 */
package com.solnelix.lor.musician;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnelix.lor.bean.RadioBean;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MusicianListHandler extends
		LorResponseHandler {
	final MusicianSingleFragment3 fragment;

	MusicianListHandler(MusicianSingleFragment3 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLorFail(int errorCode, Header[] headers,
			Throwable throwable) {
		// Returns early when the fragment has been detached or its activity is finishing, because
		// the view fields may no longer be usable.
		if (fragment.getActivity() == null
				|| fragment.getActivity().isFinishing())
			return;
		fragment.listView.onRefreshComplete();
		if (fragment.pageIndex == 0) {
			fragment.setEmptyState(true);
			fragment.setContentShown(true);
		}
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		LogUtils.logError("MusicianSingleFragment", response.toString());
		if (fragment.getActivity() == null
				|| fragment.getActivity().isFinishing())
			return;
		fragment.listView.onRefreshComplete();
		try {
			int ret = response.getInt("ret");
			if (ret == 200) {
				fragment.setEmptyState(false);
				fragment.setContentShown(true);
				fragment.pageIndex++;
				LogUtils.logError("MusicianSingleFragment",
						"Musician_getSingleLis : " + response.toString());
				JSONArray array = response.getJSONArray("list");
				// Clearing before adding makes this a full replacement, so a pull-to-refresh does
				// not duplicate rows.
				fragment.songs.clear();
				for (int i = 0; i < array.length(); i++) {
					RadioBean radio = new RadioBean();
					JsonParseUtils.parseRadio(array.getJSONObject(i), radio);
					radio.setType(0);
					fragment.songs.add(radio);
				}

				fragment.adapter.notifyDataSetChanged();
				// A first page of fewer than 30 items means there are no more pages, so pull-up
				// loading is switched off: 12 songs leave only pull-from-start, while 30 enable
				// both directions. The 30 matches the page size loadFirstPage requests.
				if (fragment.songs.size() < 30) {

					fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
				}
				fragment.adapter.notifyDataSetChanged();
			} else if (ret == 1200) {
				AppUtils.showLoginDialog(fragment.getActivity());
			} else if (fragment.pageIndex == 0) {
				// Any other status shows the empty state only when no first page has loaded yet.
				fragment.setEmptyState(true);
				fragment.setContentShown(true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (fragment.pageIndex == 0) {
				fragment.setEmptyState(true);
				fragment.setContentShown(true);
			}
		}
	}
}
