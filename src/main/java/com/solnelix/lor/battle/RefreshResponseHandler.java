/*
 * Handles the reply to a keyword user search on the invite screen. While the screen is still open
 * it stops the pull-refresh spinner. On ret 200 it commits the search state (hasMore true,
 * keyword, lastId from timeStamp), replaces or extends activity.users, toggles the empty view and
 * tells loadMoreContainer whether more pages may follow. An HTTP failure shows a toast with the
 * status code.
 */
package com.solnelix.lor.battle;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RefreshResponseHandler extends LorResponseHandler {
    final InviteBattleActivity activity;
    /**
     * The search term of this request, copied to activity.keyword only when the reply is 200.
     */
    final String keyword;
    final boolean append;

    RefreshResponseHandler(InviteBattleActivity activity, String keyword, boolean append) {
        this.activity = activity;
        this.keyword = keyword;
        this.append = append;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        // Nothing is updated once the activity is finishing, on failure as well as on success.
        if (!activity.isFinishing()) {
            activity.refreshLayout.refreshComplete();
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string
                    .message_can_not_connect_server) + "(错误码:" + statusCode + ")");
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (!activity.isFinishing()) {
            activity.refreshLayout.refreshComplete();
            LogUtil.logWarn("InviteBattleActivity", " requestRefresh : " + response.toString());
            try {
                int ret = response.getInt("ret");
                if (ret == 200) {
                    // Setting hasMore to true sends later load-more calls to searchUsers rather
                    // than loadFollowers.
                    activity.hasMore = true;
                    activity.keyword = keyword;
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.lastId = response.getLong("timeStamp");
                    JSONArray list = response.getJSONArray("list");
                    // This is the size before parsing; below it becomes the number of users this
                    // reply added.
                    int loadSize = activity.users.size();
                    if (!append)
                        activity.users.clear();
                    JsonParseUtils.parseUserItems(list, activity.users);
                    if (activity.users.size() == 0) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                    }
                    // Unlike AttentionResponseHandler, the adapter is notified before the
                    // load-more state is set.
                    activity.adapter.notifyDataSetChanged();
                    int currentSize = activity.users.size();
                    // Example: 60 users are held and an append reply adds 30, so loadSize = 90 -
                    // 60 = 30 and the else branch keeps load-more open. A replace reply with 7
                    // users gives 7 and ends it.
                    if (append)
                        loadSize = activity.users.size() - loadSize;
                    else
                        loadSize = currentSize;
                    // 30 is the page size the logs call PAGER_SIZE. A page of 30 or more takes the
                    // loadMoreFinish(false, true) branch.
                    if (loadSize < 30) {
                        if (activity.users.size() == 0) {
                            LogUtil.logError("InviteBattleActivity", "list.size() == 0");
                            activity.loadMoreContainer.loadMoreFinish(true, false);
                        } else {
                            LogUtil.logError("InviteBattleActivity", "list.size() != 0 && " +
                                    "loadSize < PAGER_SIZE");
                            activity.loadMoreContainer.loadMoreFinish(false, false);
                        }
                    } else {
                        LogUtil.logError("InviteBattleActivity", "loadSize >= PAGER_SIZE");
                        activity.loadMoreContainer.loadMoreFinish(false, true);
                    }
                }
            } catch (JSONException e) {
                // A missing key skips the remaining updates, but the spinner was already stopped
                // above.
                e.printStackTrace();
            }
        }
    }
}
