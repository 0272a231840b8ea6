/*
 * Handles the reply to a next-page request for the singer list. If the activity is not finishing,
 * each reply ends the refresh animation. On ret 200 the parsed users are appended to
 * activity.singers and the adapter is refreshed; a page with fewer than 20 new entries turns
 * load-more off. ret 1200 shows the login dialog, and JSON errors and request failures show
 * toasts.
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

class SingerListLoadMoreCallback extends LorResponseHandler {
    final SingerListActivity activity;


    SingerListLoadMoreCallback(SingerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        // A finishing activity is skipped entirely, so none of its views or fields are touched.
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
                // lastId takes timeStamp only while hasMore is true, and hasMore is cleared just
                // after, so later replies keep lastId unchanged until hasMore becomes true again.
                if (activity.hasMore) {
                    activity.lastId = response.getLong("timeStamp");
                }
                activity.hasMore = false;
                int oldCount = activity.singers.size();
                JsonParseUtils.parseUserList(response, activity.singers);
                activity.adapter.notifyDataSetChanged();
                // The count of new entries is the size after parsing minus oldCount: 40 before and
                // 55 after gives 15. A result of 0 also shows the all-loaded toast.
                if (activity.singers.size() - oldCount == 0) {
                    ToastUtil.showShortToast("已加载全部数据");
                }
                // With 15 new entries, fewer than 20, only pull-from-start stays and last-item
                // loading stops. With 20 or more, both pull directions and loadingMore stay on.
                if (activity.singers.size() - oldCount < 20) {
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
