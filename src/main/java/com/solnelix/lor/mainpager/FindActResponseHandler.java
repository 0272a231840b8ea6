/*
 * Handles the activity-list response for FindActActivity: with ret 200 it replaces dataList with
 * the parsed list and redraws the adapter, otherwise it shows the network error state. Both
 * callbacks end the pull-to-refresh animation, and both return early once the activity is
 * finishing so a closing screen's views are not touched.
 */
package com.solnelix.lor.mainpager;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FindActResponseHandler extends LorResponseHandler {
    final FindActActivity activity;

    FindActResponseHandler(FindActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
        if (activity.isFinishing()) {
            return;
        }
        activity.showNetworkError();
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (activity.isFinishing()) {
            return;
        }
        LogUtil.logError("FindActActivity", response.toString());
        activity.listView.onRefreshComplete();
        try {
            int ret = response.getInt("ret");
            // Any other ret, and a JSON parse error below, shows the network error view while
            // dataList keeps its old content.
            if (ret == 200) {
                activity.showLoading();
                JSONArray array = response.getJSONArray("list");
                // Cleared before parsing so a refresh replaces the list instead of appending to
                // it.
                activity.dataList.clear();
                JsonParseUtils.parseActivities(array, activity.dataList);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.showNetworkError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showNetworkError();
        }
    }
}
