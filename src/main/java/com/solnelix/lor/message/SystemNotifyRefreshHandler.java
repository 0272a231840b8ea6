/*
 * Reloads SystemNotifyActivity's notification list from the first page and does nothing once the
 * activity is finishing. With ret 200 it hides the empty view, stores offset and replaces
 * notifyList with the parsed page; timeStamp, pageIndex and isFirstLoad are left as they are. Ret
 * 1201 or 1205 opens the re-login dialog. A failed request, any other code or a JSON error stops
 * the refresh, hides the loading layout and shows the retry layout.
 */
package com.solnelix.lor.message;

import android.view.View;

import com.solnelix.lor.R;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SystemNotifyRefreshHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final SystemNotifyActivity activity;

    SystemNotifyRefreshHandler(SystemNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable responseString, JSONObject response) {
        super.onFailure(statusCode, headers, responseString, response);
        if (!activity.isFinishing()) {
            ToastUtil.showShortToast(activity.getResources().getString(
                    R.string.network_error));
            activity.listView.stopRefresh();
            activity.loadingLayout.setVisibility(View.GONE);
            activity.retryLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if (!activity.isFinishing()) {
            try {
                int ret = response.getInt("ret");
                if (ret == 200) {
                    activity.emptyView.setVisibility(View.GONE);
                    // offset is read before the list is cleared, so a response without it falls to
                    // the catch and keeps the current items.
                    activity.offset = response.getInt("offset");
                    activity.pendingList = MessageJsonParser
                            .parseInformList(response);
                    // A refresh replaces the current items, also with an empty page.
                    activity.notifyList.clear();
                    for (int i = 0; i < activity.pendingList.size(); i++) {
                        activity.notifyList.add(activity.pendingList.get(i));
                    }
                    activity.adapter.notifyDataSetChanged();
                    // Same end rule as load more: fewer than pageSize items ends loading, a full
                    // page shows the footer.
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
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.retryLayout.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                // The catch mirrors the failure path, so a malformed body leaves the retry layout
                // on screen rather than the loading layout.
                e.printStackTrace();
                activity.listView.stopRefresh();
                activity.loadingLayout.setVisibility(View.GONE);
                activity.retryLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
