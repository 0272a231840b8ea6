/*
 * Applies a paged user-list reply to InviteBattleActivity, updating its shared users list, lastId,
 * list and empty views, and load-more state. It runs the same steps as RefreshResponseHandler but
 * never changes hasMore or keyword and shows no toast on failure. Nothing is touched once the
 * activity is finishing.
 */
package com.solnelix.lor.battle;

import android.view.View;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AttentionResponseHandler extends LorResponseHandler {
    final InviteBattleActivity activity;
    /**
     * True adds the parsed users after the current ones; false clears the list before parsing.
     */
    final boolean append;

    AttentionResponseHandler(InviteBattleActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // On failure only refreshComplete() is called; no toast is shown.
        if (!activity.isFinishing())
            activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (!activity.isFinishing()) {
            LogUtil.logError("InviteBattleActivity", "getAttention : " + response.toString());
            activity.refreshLayout.refreshComplete();
            try {
                int ret = response.getInt("ret");
                if (ret == 200) {
                    activity.listView.setVisibility(View.VISIBLE);
                    // lastId is overwritten from timeStamp even when the new page turns out to be
                    // empty.
                    activity.lastId = response.getLong("timeStamp");
                    JSONArray list = response.getJSONArray("list");
                    // This is the size before parsing; further down it becomes the number of users
                    // this reply added.
                    int loadSize = activity.users.size();
                    if (!append)
                        activity.users.clear();
                    JsonParseUtils.parseUserItems(list, activity.users);
                    if (activity.users.size() == 0) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                    }
                    int currentSize = activity.users.size();
                    // Example: 30 users are held and an append reply adds 12, so loadSize = 42 -
                    // 30 = 12. In replace mode loadSize is simply the new total.
                    if (append)
                        loadSize = activity.users.size() - loadSize;
                    else
                        loadSize = currentSize;
                    // Fewer than 30 new users means the last page. An empty list reports an empty
                    // result (first flag), otherwise a finished list; 30 or more leaves load-more
                    // open (second flag).
                    if (loadSize < 30) {
                        if (activity.users.size() == 0)
                            activity.loadMoreContainer.loadMoreFinish(true, false);
                        else
                            activity.loadMoreContainer.loadMoreFinish(false, false);
                    } else {
                        activity.loadMoreContainer.loadMoreFinish(false, true);
                    }
                    // The adapter is refreshed after the load-more state is set, and only on ret
                    // 200.
                    activity.adapter.notifyDataSetChanged();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
