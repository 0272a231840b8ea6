/*
 * Handles the reply to a next-page album request of MusicianSingleFragment, whose offset is the
 * current list size. On ret 200 the parsed items are appended to the fragment's musicians list and
 * the grid is redrawn; ret 1200 opens the login dialog. Other codes, parse errors and failures
 * only end the refresh animation and leave the list as it is.
 */
package com.solnelix.lor.musician;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MusicianNextPageCallback extends LorResponseHandler {
    final MusicianSingleFragment fragment;

    MusicianNextPageCallback(MusicianSingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLorFail(int i, Header[] headers, Throwable throwable) {
        // View updates are skipped once the activity is gone or finishing.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.pullToRefreshGrid.onRefreshComplete();
        }
    }

    @Override
    public void onLorSuccess(JSONObject jsonObject) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.pullToRefreshGrid.onRefreshComplete();
            try {
                int ret = jsonObject.getInt("ret");
                if (ret == 200) {
                    LogUtil.logError("MusicianSingleFragment",
                            "Musician_getSingleLis : " + jsonObject.toString());
                    JSONArray array = jsonObject.getJSONArray("list");
                    int originSize = fragment.musicians.size();
                    JsonParseUtils.parseAlbumSummaries(array, fragment.musicians);
                    // Growth is measured against the size taken before parsing; e.g. 30 before and
                    // 30 after means the server sent nothing new, so pull-up is disabled and a
                    // toast says all data has been loaded.
                    if (fragment.musicians.size() - originSize == 0) {
                        fragment.pullToRefreshGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        ToastUtil.showShortToast("已加载全部数据");
                    } else {
                        fragment.pullToRefreshGrid.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    fragment.gridAdapter.notifyDataSetChanged();
                } else if (ret == 1200) {
                    AppUtils.showLoginDialog((Context) fragment.getActivity());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
