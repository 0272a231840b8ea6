/*
 * Handles the next-page load of private works in NativeWorkActivity, appending parsed works to
 * pagedWorks. It keeps the first-page handler's visibility rules but decides the pull mode from
 * how many works this page added.
 */
package com.solnelix.lor.user;

import android.view.View;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class NativeWorkPagingHandler extends LorResponseHandler {

	final NativeWorkActivity activity;

	NativeWorkPagingHandler(NativeWorkActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLorFail(int status, Header[] headers, Throwable error) {
		if (activity.isFinishing())
			return;
		// The refresh indicator is stopped first, then the title and footer are set from the
		// unchanged lists.
		activity.refreshLayout.onRefreshComplete();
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

	@Override
	public void onLorSuccess(JSONObject response) {
		if (activity.isFinishing())
			return;
		// Stopped before parsing so the indicator ends even when the reply cannot be read.
		activity.refreshLayout.onRefreshComplete();
		LogUtil.logError("NativeWorkActivity", "获取私人作品 ：" + response.toString());
		try {
			if (response.getInt("ret") == 200) {
				int oldCount = activity.pagedWorks.size();
				JsonParseUtils.parseOpusList(activity.pagedWorks, response.getJSONArray("list"));
				int newCount = activity.pagedWorks.size();
				if (activity.pagedWorks.size() == 0) {
					activity.titleText.setVisibility(View.GONE);
				} else {
					activity.titleText.setVisibility(View.VISIBLE);
				}
				// Only the works this page added count: e.g. 40 before and 55 after gives 15,
				// under 20, so loading more is disabled and only pull-down refresh remains.
				if (newCount - oldCount < 20) {
					activity.refreshLayout.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					activity.refreshLayout.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
				}
				activity.pagedAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Applied whatever the reply, so the title and footer reflect the lists even after a
			// non-200 or malformed response.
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
