/*
 * Handles a follow-up page response for ThreeRankFragment. Parsed songs are appended to dataList,
 * and the load-more footer is set from how many this page added. A failure shows an error and a
 * retry footer but leaves the loaded list and pageNo unchanged.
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

class FragmentNextPageCallback extends LorResponseHandler {
    final ThreeRankFragment fragment;

    FragmentNextPageCallback(ThreeRankFragment f) {
    fragment=f;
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
        LogUtil.logError("WeekRankFragment", response.toString());
        fragment.refreshLayout.refreshComplete();
        try {

            if (response.getInt("ret") == 200) {
                // This is the size before parsing, so the difference afterwards is the number of
                // songs this page added. For example, 20 before and 32 after gives 12, which is
                // below pageSize 20, so no further pages are offered.
                int preSize = fragment.dataList.size();
                JsonParseUtils.parseSongs(response.getJSONArray("list"),
                		fragment.dataList);

                if (fragment.adapter != null)
                	fragment.adapter.notifyDataSetChanged();

                // This is true only when neither earlier pages nor this one produced any song.
                if (fragment.dataList.size() == 0) {
                	fragment.loadMoreContainer.loadMoreFinish(true, false, "暂无数据");
                } else if (fragment.dataList.size() - preSize < fragment.pageSize) {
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
