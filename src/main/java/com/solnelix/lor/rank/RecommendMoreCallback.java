/*
 * Handles the reply to a next-page request of the recommend screen by appending parsed songs to
 * the activity's list. Both outcomes first clear loadingMore and then return early if the activity
 * is finishing. A success also stores the reply's timeStamp in lastId and uses the size of the
 * appended batch to decide whether more pages may load.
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

class RecommendMoreCallback extends LorResponseHandler {
    final RecommendActvity activity;

    RecommendMoreCallback(RecommendActvity activity){
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers,
                          Throwable t) {
        // Cleared before the finishing check so the flag is released on every reply, even one that
        // arrives while the activity closes.
        activity.loadingMore = false;
        if(activity.isFinishing()){
            return;
        }
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.net_error) + "(错误码:"
                + statusCode + ")");
        if (activity.gridView != null) {
            activity.gridView.onRefreshComplete();
        }

    }

    @Override
    public void onLorSuccess(JSONObject jsonObj) {
        activity.loadingMore = false;
        if(activity.isFinishing()){
            return;
        }
        if (activity.gridView != null) {
            activity.gridView.onRefreshComplete();
        }
        LogUtil.logError("RecommendActvity", jsonObj.toString());
        int ret;
        try {
            // As in the first-page callback, lastId changes before ret is checked, so a non-200
            // reply still moves it. Other ret values leave the list and grid mode as they were.
            activity.lastId = jsonObj.getLong("timeStamp");
            ret = jsonObj.getInt("ret");
            if (ret == 200) {
                int original = activity.songs.size();
                JsonParseUtils.parseSongs(jsonObj.getJSONArray("list"),
                        activity.songs);
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                // Only this batch is counted. Going from 40 to 52 songs adds 12, which is below
                // 20, so the grid becomes pull-from-start only and initialized becomes false.
                if (activity.songs.size() - original < 20) {
                    activity.gridView.setMode(Mode.PULL_FROM_START);
                    activity.initialized = false;

                } else {
                    activity.gridView.setMode(Mode.BOTH);
                    activity.initialized = true;
                }
            }
        } catch (JSONException e) {
            if(activity.isFinishing()){
                return;
            }
            ToastUtil.showShortToast(activity.getResources().getString(R.string.net_error));
            e.printStackTrace();
        }

    }
}
