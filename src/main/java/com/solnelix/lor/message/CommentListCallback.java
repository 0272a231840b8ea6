package com.solnelix.lor.message;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the comment list response for CommentActivity and drives its list, loading, tip and
 * empty views.
 */
class CommentListCallback extends LorResponseHandler {
    final CommentActivity activity;

    CommentListCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int errorCode, Header[] headers, Throwable throwable) {
        activity.updateRefreshTime(false);
        activity.listView.resetFooter();
        activity.loadingView.setVisibility(View.GONE);
        activity.tipView.setVisibility(View.VISIBLE);
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.error_connect_fail) + "(错误码:" + errorCode + ")");
    }

    @Override
    public void onLorSuccess(JSONObject responseJson) {
        try {
            // Only ret 200 updates the screen. Any other value leaves the loading view as it was.
            if (responseJson.getInt("ret") == 200) {
                try {
                    activity.loadingContainer.setVisibility(View.GONE);
                    // A missing key throws JSONException after the loading view is already hidden,
                    // so fields assigned before it stay assigned.
                    activity.pageOffset = responseJson.getInt("offset");
                    activity.lastCommentId = responseJson.getInt("timeStamp");
                    activity.pendingItems = MessageJsonParser.parseCommentList(responseJson);
                    // Refilled in place because CommentAdapter keeps the reference to the list it
                    // was given, so a new list would not reach it.
                    activity.comments.clear();
                    for (int i = 0; i < activity.pendingItems.size(); i++) {
                        activity.comments.add(activity.pendingItems.get(i));
                    }
                    if (activity.comments.size() == 0) {
                        activity.emptyContainer.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyContainer.setVisibility(View.GONE);
                    }
                    activity.adapter.notifyDataSetChanged();
                    // Fewer than a full page means there is nothing more to load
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
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
