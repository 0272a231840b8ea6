/*
 * Handles the reply to the first-page request sent by SongGridFragment.refresh and writes the
 * results straight into the fragment's package-private fields. Both outcomes first stop the
 * pull-to-refresh spinner. Success replaces the song list and sets hasMore and the grid's pull
 * mode from the page size. Failure shows the empty state on the first load, or a toast after that.
 */
package com.solnelix.lor.mainpager;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FirstPageCallback extends LorResponseHandler {

		final SongGridFragment fragment;
		FirstPageCallback(SongGridFragment f){
			fragment = f;
		}
	@Override
	public void onLorFail(int i, Header[] headers, Throwable throwable) {
		// A reply that arrives after the fragment lost its activity or began closing is dropped
		// before any view is touched.
		if (null == fragment.getActivity() || fragment.getActivity().isFinishing()) {
			return;
		}
		if (null != fragment.gridView) {
			fragment.gridView.onRefreshComplete();
		}
		// page stays 0 until the first successful load. So only a failure before any data has
		// arrived shows the tappable empty view; later failures keep the current list and just
		// toast the error code.
		if (fragment.page == 0) {
			fragment.setEmptyState(true);
			fragment.setContentShown(true);
		} else {
			ToastUtil.showShortToast(MyApp.getInstance().getString(
					R.string.network_error)
					+ "(错误码:" + i + ")");
		}
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		if (null == fragment.getActivity() || fragment.getActivity().isFinishing()) {
			return;
		}
		if (null != fragment.gridView) {
			fragment.gridView.onRefreshComplete();
		}
		LogUtil.logError("FragmentNewDemo", response.toString());
		try {
			// timeStamp is stored before ret is checked, and loadMore later sends it with each
			// next-page request.
			fragment.timeStamp = response.getLong("timeStamp");
			if (response.getInt("ret") == 200) {
				fragment.setEmptyState(false);
				fragment.setContentShown(true);
				fragment.page++;
				fragment.songs.clear();
				JsonParseUtils.parseSongs(response.getJSONArray("list"),
						fragment.songs);
				if(fragment.adapter!=null){
					fragment.adapter.notifyDataSetChanged();
				}
				
				// 20 matches the page size that refresh asks for. For example, 12 songs back means
				// a short page, so only pull-down refresh stays enabled.
				if (fragment.songs.size() < 20) {
					fragment.hasMore = false;
					fragment.gridView.setMode(Mode.PULL_FROM_START);
				} else {
					fragment.hasMore = true;
					fragment.gridView.setMode(Mode.BOTH);
				}
			} 

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
