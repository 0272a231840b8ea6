/*
 * Turns each comment-page response for CommentActivity into list and screen updates, writing
 * straight into the activity's fields. A failure re-enables pull-to-load, shows a toast carrying
 * the HTTP status code, and shows the loading container only when no page has arrived yet. A
 * success with ret 200 advances page, stores the server offset, keeps the first response's
 * timeStamp as lastCommentId, appends the parsed items to comments and redraws. A page of fewer
 * than 10 items is taken as the end of the list.
 */
package com.solnelix.lor.message;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CommentLoadCallback extends LorResponseHandler {
    final CommentActivity activity;

    CommentLoadCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers,
                          Throwable responseString) {
        activity.updateRefreshTime(false);
        activity.listView.setPullLoadEnable(true);
        String errorMessage = MyApp.getInstance().getString(
                R.string.network_error)
                + "(错误码:"
                + statusCode
                + ")";
        ToastUtil.showShortToast(errorMessage);
        // page is still 0 when no earlier request succeeded, so an empty screen gets its loading
        // container back while a loaded list is left as it is.
        if (activity.page == 0) {
            activity.loadingContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("CommentActivity", response.toString());
        try {
            // Re-enabled before ret is read, so even a body without ret allows another pull.
            activity.listView.setPullLoadEnable(true);
            int ret = response.getInt("ret");
            if (ret == 200) {
                try {
                    // Incremented before parsing, so a page that fails in parseCommentList is
                    // still counted.
                    activity.page++;
                    activity.pageOffset = response.getInt("offset");
                    // firstLoad is read before being cleared below, so only the first successful
                    // page sets lastCommentId and later pages keep that anchor.
                    if (activity.firstLoad) {
                        activity.lastCommentId = response.getInt("timeStamp");
                    }
                    activity.firstLoad = false;
                    activity.pendingItems = MessageJsonParser
                            .parseCommentList(response);

                    for (int i = 0; i < activity.pendingItems.size(); i++) {
                        activity.comments.add(activity.pendingItems.get(i));
                    }
                    if (activity.comments.size() == 0) {
                        activity.emptyContainer.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyContainer.setVisibility(View.GONE);
                    }
                    activity.adapter.notifyDataSetChanged();
                    // Example: 10 parsed items stop the refresh and show the footer for more; 7
                    // items end loading through updateRefreshTime(false).
                    if (activity.pendingItems.size() < 10) {
                        activity.updateRefreshTime(false);
                    } else {
                        activity.listView.stopRefresh();
                        activity.listView.setFooterVisible(true);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
