/*
 * Handles the response to a first-page request for a RankListFragment's rank list, writing the
 * results straight into the fragment's package-visible fields. On success it replaces items with
 * the parsed list, advances pageIndex and sets the load-more footer from the page size. On failure
 * it shows an error and, when no page has loaded yet, the empty state. Both paths end the
 * pull-to-refresh animation.
 */
package com.solnelix.lor.rank;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FirstPageCallback extends LorResponseHandler {
    final RankListFragment fragment;

    FirstPageCallback(RankListFragment f) {
        fragment = f;
    }

    public void onLorFail(int code, Header[] headers, Throwable t) {
        // Skip all UI work once the fragment has no activity or its activity is closing, since the
        // response can arrive after that.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.refreshLayout.refreshComplete();

        fragment.loadMoreContainer.loadMoreError(code, "加载失败，请点击重试");

        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.error_data_load)+"(错误码:"+code+")");
        // pageIndex is still 0 only before any first page has succeeded, so the empty state
        // replaces the list only when nothing has been shown yet.
        if (fragment.pageIndex == 0) {
            try {
                fragment.setEmptyState(true);
                fragment.setContentShown(true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onLorSuccess(JSONObject response) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        LogUtil.logError("WeekRankFragment", response.toString());
        fragment.refreshLayout.refreshComplete();
        try {

            // Any other ret value leaves the list and footer as they were; only the refresh
            // animation has been ended.
            if (response.getInt("ret") == 200) {
                // Clearing first makes a refresh replace the list instead of appending to it.
                fragment.items.clear();
                fragment.setEmptyState(false);
                fragment.setContentShown(true);
                fragment.pageIndex++;
                JsonParseUtils.parseSongs(response.getJSONArray("list"),
                        fragment.items);
                if (fragment.adapter != null)
                    fragment.adapter.notifyDataSetChanged();

                // With pageSize 20: 0 parsed songs shows the empty message, 13 marks this as the
                // last page, and 20 leaves load-more enabled.
                if (fragment.items.size() == 0) {
                    fragment.loadMoreContainer.loadMoreFinish(true, false, "暂无数据");
                } else if (fragment.items.size() < fragment.pageSize) {
                    fragment.loadMoreContainer.loadMoreFinish(false, false);
                } else {
                    fragment.loadMoreContainer.loadMoreFinish(false, true);
                }

            }

        } catch (JSONException e) {
            ToastUtil.showShortToast("网络不给力");
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
