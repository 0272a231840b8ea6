/*
 * Handles the reply to the request for an author's first page of accompaniments. A reply with ret
 * 200 has each parsed item tagged with the screen's activityId, swaps the whole list and refreshes
 * the adapter. A failed request shows a network error toast that includes the status code. Both
 * paths finish with completeLoad(hasMore), except when the screen is already finishing.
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
 * Replaces AuthorAccompanyActivity's list with the author's first page of accompaniments and keeps
 * the reply's time stamp as the paging cursor.
 */
class RefreshCallback extends LorResponseHandler {
    final AuthorAccompanyActivity activity;

    RefreshCallback(AuthorAccompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (!activity.isFinishing()) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.error_message_for_network)
                    + "(错误码:" + statusCode + ")");
            // On failure hasMore keeps its previous value, so paging state is unchanged.
            activity.completeLoad(activity.hasMore);
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            if (response.getInt("ret") == 200) {
                activity.lastId = response.getLong("timeStamp");
                ArrayList page = JsonParseUtils.parseSongList(response);
                for (int i = 0; i < page.size(); i++) {
                    ((AccompanyBean) page.get(i)).setActivityId(activity.activityId);
                }
                activity.items.clear();
                activity.items.addAll(page);
                activity.adapter.notifyDataSetChanged();
                // A full page means more may follow; with pageSize 20, a page of 20 gives true and
                // a page of 12 gives false.
                activity.hasMore = page.size() >= activity.pageSize;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when ret is not 200 or parsing throws, so the load indicator always ends,
        // using the previous hasMore in those cases.
        activity.completeLoad(activity.hasMore);
    }
}
