/*
 * Handles one network search response for OnNetSearchUserActivity, either replacing the results or
 * appending to them, depending on the constructor flag. When ret is 200 it ends the
 * pull-to-refresh and parses the "list" array into the activity's results. It then notifies the
 * adapter and tells the load-more container whether another page of 40 may follow. A non-200 ret
 * or a failed request reports a load-more error, while malformed JSON finishes the page with
 * hasMore still true and shows a toast.
 */
package com.solnelix.lor.pointuser;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchCallback extends LorResponseHandler {
    final OnNetSearchUserActivity activity;
    /**
     * True when this response is a later page to append, false when it replaces the list.
     */
    final boolean isLoadMore;

    SearchCallback(OnNetSearchUserActivity activity, boolean loadMore) {
        this.activity = activity;
        this.isLoadMore = loadMore;
    }

    @Override
    public void onLorFail(int ret, Header[] headers, Throwable throwable) {
        activity.ptrLayout.refreshComplete();
        activity.loadMoreContainer.loadMoreError(ret, "加载失败，请重试");
        activity.showNetworkError();
        // The toast with the error code appears only when the activity's retryCount is above zero.
        if (activity.retryCount > 0) {
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.error_data_fail) + "(错误码:" + ret + ")");
        }


    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtils.logError("OnNetSearchUserActivity", response.toString());
        try {
            if (response.getInt("ret") == 200) {
                activity.showLoading();
                activity.ptrLayout.refreshComplete();
                // Size before parsing; for a load-more response, the size after parsing minus this
                // value is the number of new rows.
                int resultSize = activity.results.size();
                if (!isLoadMore) {
                    // Only a fresh load takes the new timestamp, so later pages of the same search
                    // keep sending the first page's value.
                    if (!response.isNull("timeStamp")) {
                        activity.lastTimeStamp = response.getLong("timeStamp");
                    }
                    activity.results.clear();
                }
                // A null or missing "list" leaves results as they are, which after a fresh load
                // means empty.
                if (!response.isNull("list")) {
                    JSONArray dataArray = response.getJSONArray("list");
                    JsonParseUtils.parseUserBeans(dataArray, activity.results);
                    LogUtils.logError("OnNetSearchUserActivity", activity.results.size() + " : list.size()");
                    activity.adapter.notifyDataSetChanged();
                }
                int newElementSize;
                newElementSize = activity.results.size();
                // Example: with 40 results before, a load-more that parses 12 rows gives 52 - 40 =
                // 12; a fresh load with 40 rows gives 40.
                if (isLoadMore) {
                    newElementSize = activity.results.size() - resultSize;
                }
                LogUtils.logError("OnNetSearchUserActivity", "loadSize : " + newElementSize);
                // No results at all is reported as an empty result with the "search results empty"
                // message.
                if (activity.results.size() == 0) {
                    activity.loadMoreContainer.loadMoreFinish(true, false, "搜索结果为空");
                } else {
                    // A page shorter than the requested 40 is treated as the last one (hasMore
                    // false); a full page of 40 keeps load-more on.
                    if (newElementSize < 40) {
                        activity.loadMoreContainer.loadMoreFinish(false, false);
                    } else {
                        activity.loadMoreContainer.loadMoreFinish(false, true);
                    }
                }
            } else {
                activity.ptrLayout.refreshComplete();
                activity.loadMoreContainer.loadMoreError(response.getInt("ret"), "加载失败，请重试");
                activity.showNetworkError();
            }
        } catch (JSONException e) {
            activity.ptrLayout.refreshComplete();
            // Malformed JSON leaves hasMore true instead of reporting a load-more error.
            activity.loadMoreContainer.loadMoreFinish(false, true);
            activity.showNetworkError();
            e.printStackTrace();
            ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.error_fetching_data));

        }

    }
}
