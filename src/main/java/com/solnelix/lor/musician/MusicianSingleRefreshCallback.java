/*
 * Receives the first-page response for MusicianSingleFragment2. It replaces dataList with the
 * parsed musicians and moves the fragment between content, empty and login states. The empty state
 * is set only while loadedPages is 0, so after one success a failed refresh keeps the old rows.
 */
package com.solnelix.lor.musician;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MusicianSingleRefreshCallback extends LorResponseHandler {
    final MusicianSingleFragment2 owner;

    MusicianSingleRefreshCallback(MusicianSingleFragment2 fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        // Stops the pull-down indicator on every failure that gets past the activity check.
        owner.listView.onRefreshComplete();
        if (owner.loadedPages == 0) {
            // content is empty
            owner.setEmptyState(true);
            owner.setContentShown(true);
        }
    }

    @Override
    public void onLorSuccess(JSONObject object) {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        owner.listView.onRefreshComplete();
        try {
            int result = object.getInt("ret");

            if (result == 200) {
                // set content
                owner.setEmptyState(false);
                owner.setContentShown(true);
                // Counted before parsing, so a 200 with an empty list still counts as loaded.
                owner.loadedPages++;
                LogUtil.logError("MusicianSingleFragment", "Musician_getSingleLis : "
                        + object.toString());
                JSONArray array = object.getJSONArray("list");
                // Cleared first so that the refresh replaces the list instead of appending to it.
                owner.dataList.clear();
                JsonParseUtils.parseUserItems(array, owner.dataList);
                // A short page means no more data: 42 rows leaves only pull-down, while 60 keeps
                // pull-up. With canRefresh false, the DISABLED mode is kept in both cases.
                if (owner.dataList.size() < 60) {
                    if (owner.canRefresh) {
                        owner.listView.setMode(Mode.PULL_FROM_START);
                    }
                } else {
                    if (owner.canRefresh) {
                        owner.listView.setMode(Mode.BOTH);
                    }
                }

                owner.adapter.notifyDataSetChanged();

            } else if (result == 1200) {
                // Prompts for login without touching the empty state.
                AppUtils.showLoginDialog((Context) owner.getActivity());
            } else if (owner.loadedPages == 0) {
                // content is empty
                owner.setEmptyState(true);
                owner.setContentShown(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a first load, a parse error falls back to the empty view, which can be tapped to
            // retry.
            if (owner.loadedPages == 0) {
                // content is empty
                owner.setEmptyState(true);
                owner.setContentShown(true);
            }
        }
    }
}
