/*
 * Handles the reply to a next-page request for the musician grid. It stops the refresh spinner,
 * appends the parsed albums to the fragment's dataList and turns off pull-up loading once a page
 * adds nothing. A ret of 1200 shows the login dialog instead. RefreshResponseHandler fills the
 * same list from scratch.
 */
package com.solnelix.lor.musician;

import android.content.Context;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

class LoadMoreResponseHandler extends LorResponseHandler {

    final MusicianSingleFragment4 fragment;

    LoadMoreResponseHandler(MusicianSingleFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
        // Returns early when the fragment has no activity or the activity is finishing, so no view
        // is touched after the screen goes away.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.refreshGridView.onRefreshComplete();
    }

    @Override
    public void onLorSuccess(JSONObject jsonObject) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.refreshGridView.onRefreshComplete();
        try {
            int ret = jsonObject
                    .getInt("ret");
            if (ret == 200) {

                LogUtil.logError("MusicianSingleFragment",
                        "Musician_getSingleLis : " + jsonObject.toString());
                JSONArray array = jsonObject
                        .getJSONArray("list");
                // The list size is compared before and after parsing to find how many albums this
                // page added. For example, 30 before and 30 after means nothing new arrived.
                int originSize = fragment.dataList.size();
                JsonParseUtils.parseAlbums(array,
                        fragment.dataList);
                int newSize = fragment.dataList.size();
                // PULL_FROM_START disables pull-up loading until a later reply sets the mode back
                // to BOTH.
                if (newSize - originSize == 0) {
                    fragment.refreshGridView.setMode(
                            Mode.PULL_FROM_START);
                    ToastUtil.showShortToast("已加载全部数据");
                } else {
                    fragment.refreshGridView.setMode(Mode.BOTH);
                }
                fragment.adapter.notifyDataSetChanged();
            } else if (ret == 1200) {
                AppUtils.showLoginDialog((Context) fragment.getActivity());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
