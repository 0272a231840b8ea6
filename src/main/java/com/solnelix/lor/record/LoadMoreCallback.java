/*
 * Parses a page with JsonParseUtils.parseSongList, stamps each AccompanyBean with the activity's
 * activityId, appends the page to items and updates hasMore. After any success response the
 * load-more spinner stops and completeLoad runs. A failure only shows a toast and stops the
 * spinner, and neither path does anything once the activity is finishing.
 */
package com.solnelix.lor.record;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.AccompanyBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Appends the author's next page of accompaniments to AuthorAccompanyActivity's list; a short page
 * ends paging.
 */
class LoadMoreCallback extends LorResponseHandler {
    final AuthorAccompanyActivity activity;

    LoadMoreCallback(AuthorAccompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (!activity.isFinishing()) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.error_message_for_network)
                    + "(错误码:" + statusCode + ")");
            activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            if (response.getInt("ret") == 200) {
                // Stored in the activity's pendingItems field, replacing the previous page.
                activity.pendingItems = JsonParseUtils.parseSongList(response);
                for (int i = 0; i < activity.pendingItems.size(); i++) {
                    ((AccompanyBean) activity.pendingItems.get(i)).setActivityId(activity.activityId);
                }
                activity.items.addAll(activity.pendingItems);
                activity.adapter.notifyDataSetChanged();
                // With a page size of 20, a page of 20 items leaves hasMore true and a page of 12
                // makes it false.
                activity.hasMore = activity.pendingItems.size() >= activity.pageSize;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.listView.stopLoadMore();
        // When ret is not 200 or parsing throws, hasMore keeps its previous value.
        activity.completeLoad(activity.hasMore);
    }
}
