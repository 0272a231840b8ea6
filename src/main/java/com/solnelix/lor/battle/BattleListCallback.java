/*
 * Handles one battle-list page for BattleListFragment. On ret 200 it either replaces the list
 * (first page) or appends to it (further page), redraws, and tells the load-more footer whether to
 * offer another page. Failures, a non-200 ret and bad JSON all switch the fragment to its network
 * error view.
 */
package com.solnelix.lor.battle;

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

class BattleListCallback extends LorResponseHandler {
    /**
     * True when loadBattles asked for a further page; false for a first-page load, which clears
     * the list and records the server timestamp.
     */
    final boolean isRefresh;
    final BattleListFragment fragment;

    BattleListCallback(BattleListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable error) {
        fragment.refreshLayout.refreshComplete();
        fragment.loadMoreContainer.loadMoreError(statusCode, "加载失败，请重试");
        fragment.showNetworkError();
        // The toast is shown only once retryCount is positive.
        if (fragment.retryCount > 0) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet) + "(错误码:" + statusCode + ")");
        }
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("BattleListFragment", response.toString());
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                fragment.showLoading();
                fragment.refreshLayout.refreshComplete();
                // Size before appending, used below to count only the new rows.
                int oldsize = fragment.battleList.size();
                if (!isRefresh) {
                    // lastTimeStamp is taken only from first-page responses, so every later page
                    // is requested against that same timestamp.
                    if (!response.isNull("timeStamp")) {
                        fragment.lastTimeStamp = response.getLong("timeStamp");
                    }
                    fragment.battleList.clear();
                }
                if (!response.isNull("list")) {
                    JSONArray list = response.getJSONArray("list");
                    JsonParseUtils.parseBattles(fragment.battleList, list);
                    LogUtil.logError("BattleListFragment", fragment.battleList.size() + " : list.size()");
                    fragment.adapter.notifyDataSetChanged();
                }
                // Example: a further page requested at 20 rows that ends at 27 gives loadSize 7,
                // while a first page of 20 rows gives 20.
                int loadSize = fragment.battleList.size();
                if (isRefresh) {
                    loadSize = fragment.battleList.size() - oldsize;
                }
                LogUtil.logError("BattleListFragment", "loadSize : " + loadSize);
                // The hint names the list type: 1 hottest, 2 newest, 3 waiting, 4 in progress. Any
                // other type gets an empty hint.
                if (fragment.battleList.size() == 0) {
                    String hint = "";
                    if (fragment.battleType == 1) {
                        hint = "暂无最热的对战";
                    } else if (fragment.battleType == 4) {
                        hint = "暂无进行中的对战";
                    } else if (fragment.battleType == 2) {
                        hint = "暂无最新的对战";
                    } else if (fragment.battleType == 3) {
                        hint = "暂无等待中的对战";
                    }
                    fragment.loadMoreContainer.loadMoreFinish(true, false, hint);
                } else {
                    // Fewer than the requested 20 rows is treated as the last page, so the footer
                    // stops offering load-more. Exactly 20 keeps it offered.
                    if (loadSize < 20) {
                        fragment.loadMoreContainer.loadMoreFinish(false, false);
                    } else {
                        fragment.loadMoreContainer.loadMoreFinish(false, true);
                    }
                }
            } else {
                fragment.showNetworkError();
            }
        } catch (JSONException e) {
            fragment.showNetworkError();
            e.printStackTrace();
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.jsonPariseFail));
        }
    }
}
