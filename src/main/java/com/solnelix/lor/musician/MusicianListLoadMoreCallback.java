/*
 * Receives the response to a next-page request from MusicianListFragment. It appends the parsed
 * songs to the shared dataList and decides whether the list can still be pulled up. Nothing is
 * done once the fragment's activity is gone or finishing.
 */
package com.solnelix.lor.musician;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MusicianListLoadMoreCallback extends LorResponseHandler {
    final MusicianListFragment owner;

    MusicianListLoadMoreCallback(MusicianListFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        // A failure only stops the footer indicator; rows already loaded stay as they are.
        owner.listView.onRefreshComplete();
    }

    @Override
    public void onLorSuccess(JSONObject object) {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        // The indicator is stopped before parsing, so it also stops on a non-200 answer or a parse
        // error.
        owner.listView.onRefreshComplete();
        try {
            int result = object.getInt("ret");

            if (result == 200) {
                LogUtil.logError("MusicianSingleFragment", "Musician_getSingleLis : "
                        + object.toString());
                JSONArray array = object.getJSONArray("list");
                int ct = owner.dataList.size();
                JsonParseUtils.parseSongs(array, owner.dataList);
                // Counts how many songs this page added, e.g. 30 before and 42 after gives 12; 0
                // means nothing came back past the current offset, so pulling up is turned off.
                ct = owner.dataList.size() - ct;
                if (ct == 0) {
                    // 加载到去全部数据
                    owner.listView.setMode(Mode.PULL_FROM_START);
                    ToastUtil.showShortToast("已加载全部数据");
                } else {
                    owner.listView.setMode(Mode.BOTH);
                }
                owner.adapter.notifyDataSetChanged();

            } else if (result == 1200) {
                // A ret of 1200 opens the login dialog without changing the list or its mode.
                AppUtils.showLoginDialog((Context) owner.getActivity());
            }
        } catch (JSONException e) {
            // A malformed response is only printed; the mode and the adapter are left as they
            // were.
            e.printStackTrace();
        }
    }

}
