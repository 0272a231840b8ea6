/*
 * Handles a follow-up page response for RankListFragment. Parsed songs are appended to items, the
 * adapter redraws, and the load-more footer is set from how many songs this page added. A failure
 * shows an error code and a retry footer but keeps the items already loaded.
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

class NextPageCallback extends LorResponseHandler {
    final RankListFragment fragment;

    NextPageCallback(RankListFragment f) {
        fragment = f;
    }

    public void onLorFail(int code, Header[] headers, Throwable t) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.refreshLayout.refreshComplete();

        fragment.loadMoreContainer.loadMoreError(code, "加载失败，请点击重试");

        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.error_data_load)+"(错误码:"+code+")");

    }

    public void onLorSuccess(JSONObject response) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // pageIndex is not advanced here; the next request's offset comes from items.size()
        // instead.
        fragment.refreshLayout.refreshComplete();
        LogUtil.logError("WeekRankFragment", response.toString());

        try {

            if (response.getInt("ret") == 200) {
                // This is the size before parsing, so the growth is this page's count. For
                // example, 40 before and 60 after gives 20, which equals pageSize 20, so load-more
                // stays on.
                int preSize = fragment.items.size();
                JsonParseUtils.parseSongs(response.getJSONArray("list"),
                        fragment.items);

                if (fragment.adapter != null)
                    fragment.adapter.notifyDataSetChanged();

                // This is true only when no page has produced any song.
                if (fragment.items.size() == 0) {
                    fragment.loadMoreContainer.loadMoreFinish(true, false, "暂无数据");
                } else if (fragment.items.size() - preSize < fragment.pageSize) {
                    fragment.loadMoreContainer.loadMoreFinish(false, false);
                } else {
                    fragment.loadMoreContainer.loadMoreFinish(false, true);
                }

            }

        } catch (JSONException e) {
            ToastUtil.showShortToast("网络不给力");
            e.printStackTrace();
        }

    }
}
