/*
 * Receives the first-page response for MusicianListFragment. It replaces the shared dataList with
 * the parsed songs and switches the fragment between content, empty and login states. The empty
 * state is used only while loadedPages is 0, so a failed refresh after an earlier success leaves
 * the old rows on screen.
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

class MusicianListRefreshCallback extends LorResponseHandler {
    final MusicianListFragment owner;

    MusicianListRefreshCallback(MusicianListFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        // Stops the pull-down indicator whatever caused the failure.
        owner.listView.onRefreshComplete();
        if (owner.loadedPages == 0) {
            // content is empty
            owner.setEmptyState(true);
            owner.setContentShown(true);
        }
    }

    @Override
    public void onLorSuccess(JSONObject object) {
        // The whole response is logged before the activity check, so it is logged even when the
        // result is then dropped.
        LogUtil.logError("MusicianSingleFragment", object.toString());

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
                // Counted before parsing, so even an empty 200 page marks the fragment as loaded,
                // and later failures keep the current view.
                owner.loadedPages++;
                LogUtil.logError("MusicianSingleFragment", "Musician_getSingleLis : "
                        + object.toString());
                JSONArray array = object.getJSONArray("list");
                // Cleared first so that a refresh replaces the rows rather than appending to them.
                owner.dataList.clear();
                JsonParseUtils.parseSongs(array, owner.dataList);
                // A page shorter than 30 means there is nothing more: 18 songs leaves only
                // pull-down, while exactly 30 keeps pull-up enabled for loadMore.
                if (owner.dataList.size() < 30) {
                    owner.listView.setMode(Mode.PULL_FROM_START);
                } else {
                    owner.listView.setMode(Mode.BOTH);
                }

                owner.adapter.notifyDataSetChanged();

            } else if (result == 1200) {
                // Prompts for login without setting the empty state.
                AppUtils.showLoginDialog((Context) owner.getActivity());
            } else if (owner.loadedPages == 0) {
                // content is empty
                owner.setEmptyState(true);
                owner.setContentShown(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error on a first load falls back to the empty view, which can be tapped to
            // retry.
            if (owner.loadedPages == 0) {
                // content is empty
                owner.setEmptyState(true);
                owner.setContentShown(true);
            }
        }
    }
}
