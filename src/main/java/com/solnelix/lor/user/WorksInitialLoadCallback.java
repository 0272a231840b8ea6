/*
 * Handles the first-page response for WorksActivity: on a 200 ret it replaces items with the
 * parsed list, stores timeStamp in lastId and sets the pull mode from the page size. Any failure
 * shows the network error view, with a toast only when retryCount is non-zero.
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

class WorksInitialLoadCallback extends LorResponseHandler {

    final WorksActivity activity;

    WorksInitialLoadCallback(WorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        // The pull indicator is stopped before anything else, so it ends even if parsing fails.
        activity.listView.onRefreshComplete();

        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                activity.showLoading();
                activity.lastId = response.getLong("timeStamp");
                activity.items.clear();
                JsonParseUtils.parseSongs(response.getJSONArray("list"), activity.items);
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }

                // Fewer than 20 items means no further page, so only pulling from the start is
                // allowed: 15 items gives PULL_FROM_START, 20 or more gives BOTH.
                if (activity.items.size() < 20) {
                    activity.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    activity.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
                }
                // footerView is shown only when the list is empty.
                if (activity.items.size() > 0) {
                    activity.footerView.setVisibility(View.GONE);
                } else {
                    activity.footerView.setVisibility(View.VISIBLE);
                }
            } else {
                activity.showNetworkError();
            }
        } catch (JSONException e) {
            activity.listView.onRefreshComplete();
            // A first attempt with retryCount zero fails without a toast, showing only the error
            // view.
            if (activity.retryCount != 0) {
                ToastUtil.showShortToast(activity.getResources().getString(R.string.lor_weaknet));
            }
            activity.showNetworkError();
            e.printStackTrace();
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        activity.listView.onRefreshComplete();
        if (activity.retryCount != 0) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet) + "(错误码:" + statusCode + ")");
        }
        activity.showNetworkError();
    }
}
