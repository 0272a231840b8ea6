/*
 * Handles the server response for loading a page of praise entries into CollectionActivity,
 * writing paging state, the shared praises list and view states straight into the activity's
 * fields. Successful pages are appended, not replaced, and the page size decides whether the
 * list's indicators are stopped or the refresh time is updated. Any failure, including a non-200
 * ret or unparsable JSON, switches the activity to its network error view.
 */
package com.solnelix.lor.user;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.message.MessageJsonParser;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CollectionLoadCallback extends LorResponseHandler {

    final CollectionActivity activity;

    CollectionLoadCallback(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        // Responses that arrive after the activity began finishing are dropped, so no views of a
        // closing screen are touched.
        if (!activity.isFinishing()) {
            LogUtil.logError("CollectionActivity", response.toString());
            try {
                int ret = response.getInt("ret");
                if (ret == 200) {
                    activity.showLoading();
                    activity.page = response.getInt("offset");
                    // lastId is taken from timeStamp only while hasMore is still true; hasMore is
                    // cleared right after, so later pages keep the first captured value.
                    if (activity.hasMore) {
                        activity.lastId = response.getInt("timeStamp");
                    }
                    activity.hasMore = false;
                    activity.latestPraises = MessageJsonParser.parsePraiseList(response);
                    for (int i = 0; i < activity.latestPraises.size(); i++) {
                        activity.praises.add(activity.latestPraises.get(i));
                    }
                    activity.adapter.notifyDataSetChanged();
                    // A short page ends paging: with pageSize 20 and 12 entries returned,
                    // updateRefreshTime(false) runs; a full 20 only stops both indicators.
                    if (activity.latestPraises.size() < activity.pageSize) {
                        activity.updateRefreshTime(false);
                    } else {
                        activity.listView.stopRefresh();
                        activity.listView.stopLoadMore();
                    }

                    if (activity.praises.size() == 0) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                    }
                } else {
                    activity.showNetworkError();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                activity.showNetworkError();
            }
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (!activity.isFinishing()) {
            // The toast is skipped when retryCount is zero, so a first failed attempt shows only
            // the error view.
            if (activity.retryCount != 0) {
                ToastUtil.showShortToast(MyApp.getInstance().getString(
                        R.string.lor_weaknet)
                        + "(错误码:" + statusCode + ")");
            }
            activity.updateRefreshTime(false);
            activity.showNetworkError();
        }
    }

}
