/*
 * Appends a page of system notifications to SystemNotifyActivity, reading and writing its fields
 * directly, and does nothing once the activity is finishing. With ret 200 it stores offset, counts
 * the page in pageIndex, parses the page and appends it to notifyList before redrawing. Ret 1201
 * or 1205 opens the re-login dialog, and other codes just stop the refresh indicator. A failed
 * request shows the network error toast.
 */
package com.solnelix.lor.message;

import android.view.View;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SystemNotifyLoadMoreHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final SystemNotifyActivity activity;

    SystemNotifyLoadMoreHandler(SystemNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable responseString, JSONObject response) {
        super.onFailure(statusCode, headers, responseString, response);
        if (!activity.isFinishing()) {
            ToastUtil.showShortToast(activity.getResources().getString(
                    R.string.network_error));
            // pageIndex is 0 only while no page has loaded, so the empty view appears only when
            // the screen has nothing to show.
            if (activity.pageIndex == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (!activity.isFinishing()) {
            LogUtil.logError("SystemNotifyActivity", response.toString());
            try {
                int ret = response.getInt("ret");
                if (ret == 200) {
                    activity.offset = response.getInt("offset");
                    activity.pageIndex++;
                    // isFirstLoad is read before being cleared, so only the first successful page
                    // sets timeStamp and later pages reuse it.
                    if (activity.isFirstLoad) {
                        activity.timeStamp = response.getInt("timeStamp");
                    }
                    activity.isFirstLoad = false;
                    activity.pendingList = MessageJsonParser
                            .parseInformList(response);
                    for (int i = 0; i < activity.pendingList.size(); i++) {
                        activity.notifyList.add(activity.pendingList.get(i));
                    }
                    activity.adapter.notifyDataSetChanged();
                    // A page shorter than pageSize ends loading through onLoadComplete; a full
                    // page stops the refresh and shows the footer for the next request.
                    if (activity.pendingList.size() < activity.pageSize) {
                        activity.onLoadComplete(false);
                    } else {
                        activity.listView.stopRefresh();
                        activity.listView.setFooterVisible(true);
                    }
                } else if (ret == 1201 || ret == 1205) {
                    AppUtils.showReLoginDialog(activity);
                } else {
                    activity.listView.stopRefresh();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
