/*
 * Handles the first-page load of private works in NativeWorkActivity, replacing pagedWorks with
 * the parsed list and setting the pull mode from the page size. The title shows only when
 * pagedWorks has entries, the footer only when both works and pagedWorks are empty.
 */
package com.solnelix.lor.user;

import android.view.View;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class NativeWorkListHandler extends LorResponseHandler {

	final NativeWorkActivity activity;

	NativeWorkListHandler(NativeWorkActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLorFail(int status, Header[] headers, Throwable error) {
		// Nothing is touched once the activity is finishing; otherwise the visibility rules are
		// applied to the current lists and the refresh indicator is stopped.
		if (activity.isFinishing())
			return;
		if (activity.pagedWorks.size() == 0) {
			activity.titleText.setVisibility(View.GONE);
		} else {
			activity.titleText.setVisibility(View.VISIBLE);
		}
		if (activity.works.size() == 0 && activity.pagedWorks.size() == 0) {
			activity.footerView.setVisibility(View.VISIBLE);
		} else {
			activity.footerView.setVisibility(View.GONE);
		}
		activity.refreshLayout.onRefreshComplete();
	}

	@Override
	public void onLorSuccess(JSONObject response) {
		if (activity.isFinishing())
			return;
		// The refresh indicator is stopped before parsing, so it ends even if the reply is
		// malformed.
		activity.refreshLayout.onRefreshComplete();
		LogUtil.logError("NativeWorkActivity", "获取私人作品 ：" + response.toString());
		try {
			if (response.getInt("ret") == 200) {
				activity.pagedWorks.clear();
				JsonParseUtils.parseOpusList(activity.pagedWorks, response.getJSONArray("list"));
				if (activity.pagedWorks.size() == 0) {
					activity.titleText.setVisibility(View.GONE);
				} else {
					activity.titleText.setVisibility(View.VISIBLE);
				}
				// A page of fewer than 20 works means no further page, so only pull-down refresh
				// stays enabled; e.g. 12 works gives PULL_FROM_START, 20 gives BOTH.
				if (activity.pagedWorks.size() < 20) {
					activity.refreshLayout.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					activity.refreshLayout.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
				}
				activity.pagedAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Runs for non-200 and malformed replies too, so the title and footer match the lists
			// after every response.
			if (activity.pagedWorks.size() == 0) {
				activity.titleText.setVisibility(View.GONE);
			} else {
				activity.titleText.setVisibility(View.VISIBLE);
			}
			if (activity.works.size() == 0 && activity.pagedWorks.size() == 0) {
				activity.footerView.setVisibility(View.VISIBLE);
			} else {
				activity.footerView.setVisibility(View.GONE);
			}
		}
	}

}
