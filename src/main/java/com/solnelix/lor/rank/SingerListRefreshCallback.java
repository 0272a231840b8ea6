/*
 * Handles the reply to a first-page request for the singer list. It replaces activity.singers with
 * the parsed users and sets load-more from the size of the page. Like the load-more callback, it
 * returns early for a finishing activity, ends the refresh animation first, shows the login dialog
 * on ret 1200 and shows toasts on JSON errors and failures.
 */
package com.solnelix.lor.rank;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SingerListRefreshCallback extends LorResponseHandler {
    final SingerListActivity activity;

    SingerListRefreshCallback(SingerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (activity.isFinishing()) {
            return;
        }
        LogUtil.logWarn("SingerListActivity", " REQUEST_LOADMORE : "
                + response.toString());
        activity.listView.onRefreshComplete();
        int ret;
        try {
            ret = response.getInt("ret");
            if (ret == 200) {
                // Clearing first makes a refresh replace the list rather than add to it. lastId
                // and hasMore are not touched here.
                activity.singers.clear();
                JsonParseUtils.parseUserList(response, activity.singers);
                activity.adapter.notifyDataSetChanged();
                // Twelve users, fewer than 20, leaves only pull-from-start and stops last-item
                // loading. A full page of 20 or more turns on both directions and loadingMore.
                if (activity.singers.size() < 20) {
                    activity.listView.setMode(Mode.PULL_FROM_START);
                    activity.loadingMore = false;
                } else {
                    activity.listView.setMode(Mode.BOTH);
                    activity.loadingMore = true;
                }

            } else if (ret == 1200) {
                AppUtils.showLoginDialog(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShortToast("网络不给力");
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable errorResponse) {
        if (activity.isFinishing()) {
            return;
        }
        activity.listView.onRefreshComplete();
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet)
                + "(错误码:" + statusCode + ")");
    }
}
