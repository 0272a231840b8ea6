/*
 * Handles the reply to a next-page rank request by appending the parsed songs to the activity's
 * list instead of replacing it. A failure shows a toast with the status code and stops the refresh
 * indicator. A success also uses the size of the new batch to decide whether more pages may be
 * requested.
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

class RankMoreCallback extends LorResponseHandler {
    final RankActivity activity;

    RankMoreCallback(RankActivity activity){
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
        if (activity.listView != null) {
            activity.listView.onRefreshComplete();
        }
        LogUtil.logError("HotMusicFragment", jsonObj.toString());
        int ret;
        try {
            ret = jsonObj.getInt("ret");
            if (ret == 200) {
                // The size before parsing is kept because parseSongs appends to the same list, so
                // the difference gives how many songs this page added.
                int original = activity.songs.size();
                JsonParseUtils.parseSongs(jsonObj.getJSONArray("list"),
                        activity.songs);
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                // If nothing was appended, the server had no more songs, so the user is told
                // everything is loaded.
                if(activity.songs.size() == original){
                    ToastUtil.showShortToast("已加载全部数据");
                }
                // Only the newly added count is compared. With pageSize 20, going from 40 to 55
                // songs adds 15, so load-more is turned off; adding 20 keeps it on.
                if (activity.songs.size() - original < activity.pageSize) {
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
