/*
 * Handles the reply to a first-page rank request. On failure it shows a network-error toast with
 * the status code; on success it replaces the activity's song list with the parsed "list" array.
 * The number of songs returned then sets the list mode and the activity's loading flag, which
 * RankLoadMoreListener reads before asking for more.
 */
package com.solnelix.lor.rank;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RankHotCallback extends LorResponseHandler {
    final RankActivity activity;

    RankHotCallback(RankActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers,
                          Throwable t) {
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.net_error) + "(错误码:"
                + statusCode + ")");
        if (activity.listView != null) {
            activity.listView.onRefreshComplete();
        }

    }

    @Override
    public void onLorSuccess(JSONObject jsonObj) {
        // The refresh indicator is stopped before parsing, so it ends even when ret is not 200 or
        // parsing throws.
        if (activity.listView != null) {
            activity.listView.onRefreshComplete();
        }
        LogUtil.logError("HotMusicFragment", jsonObj.toString());
        int ret;
        try {
            ret = jsonObj.getInt("ret");
            if (ret == 200) {
                // Cleared first because this reply replaces the list rather than appending to it.
                activity.songs.clear();
                JsonParseUtils.parseSongs(jsonObj.getJSONArray("list"),
                        activity.songs);
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                // A short page turns load-more off. With pageSize 20, a reply of 12 songs sets the
                // list to pull-from-start only and loading to false; 20 or more keeps both
                // directions and sets loading to true.
                if (activity.songs.size() < activity.pageSize) {
                    activity.listView.setMode(Mode.PULL_FROM_START);
                    activity.loading = false;
                } else {
                    activity.listView.setMode(Mode.BOTH);
                    activity.loading = true;
                }
            }
        } catch (JSONException e) {
            ToastUtil.showShortToast("网络不给力");
            e.printStackTrace();
        }
    }
}
