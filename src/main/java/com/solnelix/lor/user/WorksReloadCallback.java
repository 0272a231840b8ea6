/*
 * Handles a WorksActivity response by appending a page to items without clearing it, then sets the
 * pull mode from how many items arrived. Failures keep the list and show a weak-network toast; a
 * non-200 ret only stops the pull indicator.
 */
package com.solnelix.lor.user;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WorksReloadCallback extends LorResponseHandler {

    final WorksActivity activity;

    WorksReloadCallback(WorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        activity.listView.onRefreshComplete();

        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                // lastId is taken from timeStamp only while hasMore is true; clearing hasMore
                // keeps that first value for later pages.
                if (activity.hasMore) {
                    activity.lastId = response.getLong("timeStamp");
                }
                activity.hasMore = false;
                int originSize = activity.items.size();
                JsonParseUtils.parseSongs(response.getJSONArray("list"), activity.items);
                activity.adapter.notifyDataSetChanged();
                // Only new items count: with 35 loaded and 12 added, 12 is under 20, so pulling up
                // is turned off with PULL_FROM_START.
                if (activity.items.size() - originSize < 20) {
                    activity.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    activity.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
                }
                if (activity.items.size() > 0) {
                    activity.footerView.setVisibility(View.GONE);
                } else {
                    activity.footerView.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            activity.listView.onRefreshComplete();
            ToastUtil.showShortToast(activity.getResources().getString(R.string.lor_weaknet));
            e.printStackTrace();
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        activity.listView.onRefreshComplete();
        // The toast appends the HTTP status code.
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet) + "(错误码:" + statusCode + ")");
    }
}
