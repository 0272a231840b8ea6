/*
 * Handles the next-page reply requested by SongGridFragment.loadMore and appends songs to the
 * fragment's list instead of replacing it. loading is cleared on both outcomes before any other
 * check, so a later loadMore can send again even when the screen is closing.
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

class NextPageCallback extends LorResponseHandler {
	
	final SongGridFragment fragment;

	
	NextPageCallback(SongGridFragment f){
		fragment = f;
	}
	@Override
	public void onLorFail(int i, Header[] headers, Throwable throwable) {
		fragment.loading = false;
		if (null==fragment. getActivity()||fragment.getActivity().isFinishing()) {
			return;
		}
		ToastUtil.showShortToast(MyApp.getInstance().getString(
				R.string.network_error) + "(错误码:" + i + ")");
		// On failure the songs already shown stay; only the spinner is stopped.
		if (null != fragment.gridView) {
			fragment.gridView.onRefreshComplete();
		}
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		fragment.loading = false;
		if (null==fragment. getActivity()||fragment.getActivity().isFinishing()) {
			return;
		}
		if (null != fragment.gridView) {
			fragment.gridView.onRefreshComplete();
		}
		LogUtil.logError("FragmentNewDemo", response.toString());
		try {

			if (response.getInt("ret") == 200) {
				// pre lets the code count only the songs this page added. For example, 40 before
				// and 52 after gives 12, fewer than 20, so hasMore turns false and pull-up is
				// disabled.
				int pre = fragment.songs.size();
				JsonParseUtils.parseSongs(response.getJSONArray("list"), fragment.songs);
				if(fragment.adapter!=null){
					fragment.adapter.notifyDataSetChanged();
				}
				
				if (fragment.songs.size() - pre < 20) {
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
