/*
 * Handles the reply to the first-page request of the recommend screen. It returns early when the
 * activity is finishing. Otherwise it stops the grid's refresh indicator and replaces the song
 * list on success. On any failure before the first successful load, it swaps the first-load view
 * for a retry view. It also stores the reply's timeStamp in lastId and sets initialized, which
 * RecommendLoadMoreListener checks before asking for more.
 */
package com.solnelix.lor.rank;

import android.view.View;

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

class RecommendFirstPageCallback extends LorResponseHandler {
    final RecommendActvity activity;

    RecommendFirstPageCallback(RecommendActvity activity){
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers,
                          Throwable t) {
        // Returning here keeps a late reply from touching the views of an activity that is being
        // closed.
        if(activity.isFinishing()){
            return;
        }
        // page is still 0 only before any successful load, so the retry view replaces the
        // first-load view only in that case; later failures just toast.
        if(activity.page == 0){
            activity.firstLoadView.setVisibility(View.GONE);
            activity.retryView.setVisibility(View.VISIBLE);
        }
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.net_error) + "(错误码:"
                + statusCode + ")");
        if (activity.gridView != null) {
            activity.gridView.onRefreshComplete();
        }

    }

    @Override
    public void onLorSuccess(JSONObject jsonObj) {
        if(activity.isFinishing()){
            return;
        }
        if (activity.gridView != null) {
            activity.gridView.onRefreshComplete();
        }
        LogUtil.logError("RecommendActvity", jsonObj.toString());
        int ret;
        try {
            // lastId is read before ret is checked, so even a non-200 reply updates it. A missing
            // timeStamp jumps straight to the JSON error branch.
            activity.lastId = jsonObj.getLong("timeStamp");
            ret = jsonObj.getInt("ret");
            if (ret == 200) {
                activity.loadingView.setVisibility(View.GONE);
                activity.gridView.setVisibility(View.VISIBLE);
                // page counts successful first-page loads; once it is above 0, later failures no
                // longer show the retry view.
                activity.page++;
                activity.songs.clear();
                JsonParseUtils.parseSongs(jsonObj.getJSONArray("list"),
                        activity.songs);
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                // The threshold of 20 is fixed here instead of coming from a page size. A reply of
                // 18 songs turns load-more off; 20 or more turns it on.
                if (activity.songs.size() < 20) {
                    activity.gridView.setMode(Mode.PULL_FROM_START);
                    activity.initialized = false;

                } else {
                    activity.gridView.setMode(Mode.BOTH);
                    activity.initialized = true;
                }
            } else {
                if(activity.page == 0){
                    activity.firstLoadView.setVisibility(View.GONE);
                    activity.retryView.setVisibility(View.VISIBLE);
                }
                ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.net_error) + "(错误码:"
                        + ret + ")");
            }
        } catch (JSONException e) {
            // This branch repeats the finishing check and, while page is 0, the retry view, so a
            // malformed reply on the first load behaves like a network failure.
            if(activity.isFinishing()){
                return;
            }
            if(activity.page == 0){
                activity.firstLoadView.setVisibility(View.GONE);
                activity.retryView.setVisibility(View.VISIBLE);
            }
            ToastUtil.showShortToast(activity.getResources().getString(R.string.jsonPariseFail));
            e.printStackTrace();
        }
    }
}
