/*
 * Processes one page of the online battle list for OnlineBattleFragment. A refresh (isLoadMore
 * false) saves the server timeStamp for later pages and replaces battleList, while a load-more
 * appends to it. Afterwards it tells the load-more container whether the list is empty, whether a
 * full page of 20 means more may follow, or that the end is reached. Request failures, non-200
 * replies and malformed JSON all show the fragment's network error view.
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

class BattleListCallback2 extends LorResponseHandler{
    final boolean isLoadMore;
    final OnlineBattleFragment fragment;

    BattleListCallback2(OnlineBattleFragment fragment, boolean isLoadMore) {
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable errCode) {
        fragment.refreshLayout.refreshComplete();
        fragment.loadMoreContainer.loadMoreError(statusCode, "加载失败，请重试");
        fragment.showNetworkError();
        // A toast with the status code is shown only when the fragment's retryCount is above zero;
        // otherwise only the error view appears.
        if (fragment.retryCount > 0) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.no_network) + "(错误码:" + statusCode + ")");
        }

    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("MyWaitFragment", response.toString());
        try {
            if (response.getInt("ret") == 200) {
                fragment.showLoading();
                fragment.refreshLayout.refreshComplete();

                // This is the size before parsing, used below to count how many items this page
                // added.
                int preLength = fragment.battleList.size();
                if (!isLoadMore) {
                    // The timeStamp is kept in lastTimeStamp, which loadBattles sends with each
                    // later load-more request.
                    if (!response.isNull("timeStamp")) {
                        fragment.lastTimeStamp = response.getLong("timeStamp");
                    }
                    fragment.battleList.clear();
                }
                if (!response.isNull("list")) {
                    JSONArray jsonArray = response.getJSONArray("list");
                    JsonParseUtils.parseBattles(fragment.battleList, jsonArray);
                    LogUtil.logError("MyWaitFragment", fragment.battleList.size()+" : list.size()");
                    fragment.battleAdapter.notifyDataSetChanged();
                }
                // For a refresh, the whole list is this page. For a load-more, only the growth
                // counts: 20 items before and 35 after gives 15.
                int currentLoadSize = fragment.battleList.size();
                if (isLoadMore) {
                    currentLoadSize = fragment.battleList.size() - preLength;
                }
                LogUtil.logError("MyWaitFragment", "loadSize : " + currentLoadSize);
                // An empty list picks a tip by battleType: 1 hottest, 2 latest, 3 waiting, 4 in
                // progress. Any other type passes an empty string.
                if (fragment.battleList.size() == 0) {
                    String emptyTip = "";
                    if (fragment.battleType == 1) {
                        emptyTip = "暂无最热的对战";
                    }else if (fragment.battleType == 4) {
                        emptyTip = "暂无进行中的对战";
                    } else if (fragment.battleType == 2) {
                        emptyTip = "暂无最新的对战";
                    } else if (fragment.battleType == 3) {
                        emptyTip = "暂无等待中的对战";
                    }
                    fragment.loadMoreContainer.loadMoreFinish(true, false,emptyTip);

                } else {
                    // The comparison uses the page size of 20 requested by loadBattles. For
                    // example, 15 new items turns load-more off, while 20 keeps it enabled.
                    if (currentLoadSize < 20) {
                        fragment.loadMoreContainer.loadMoreFinish(false, false);
                    }else {
                        fragment.loadMoreContainer.loadMoreFinish(false, true);
                    }
                }

            } else {
                fragment.showNetworkError();
            }
        } catch (JSONException e) {
            fragment.showNetworkError();
            e.printStackTrace();
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.data_error));
        }
    }
}
