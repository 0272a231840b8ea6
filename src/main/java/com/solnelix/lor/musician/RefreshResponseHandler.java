/*
 * Handles the reply to a first-page request for the musician grid. On ret 200 it replaces the
 * fragment's dataList with the parsed albums, increments pageIndex and decides whether pull-up
 * loading stays on. Until one reload has succeeded, failures and unexpected replies show the
 * fragment's empty state, and tapping it retries the request.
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

class RefreshResponseHandler extends LorResponseHandler {

    final MusicianSingleFragment4 fragment;

    RefreshResponseHandler(MusicianSingleFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.refreshGridView.onRefreshComplete();

        // After any reload has succeeded, a failure leaves the old grid visible instead of
        // switching to the empty state.
        if (fragment.pageIndex == 0) {
            fragment.setEmptyState(true);
            fragment.setContentShown(true);
        }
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
                fragment.setEmptyState(false);
                fragment.setContentShown(true);
                fragment.pageIndex++;
                LogUtil.logError("MusicianSingleFragment",
                        "Musician_getSingleLis : " + jsonObject.toString());
                JSONArray array = jsonObject
                        .getJSONArray("list");
                // The list is cleared before parsing, so a reload replaces the previous items
                // instead of adding to them.
                fragment.dataList.clear();
                JsonParseUtils.parseAlbums(array,
                        fragment.dataList);
                // 30 is the requested page size. For example, 30 parsed items keep mode BOTH,
                // while 12 mean there is no further page, so only pull-down refresh remains.
                if (fragment.dataList.size() < 30) {
                    fragment.refreshGridView
                            .setMode(Mode.PULL_FROM_START);
                } else {
                    fragment.refreshGridView
                            .setMode(Mode.BOTH);
                }
                fragment.adapter.notifyDataSetChanged();

            } else if (ret == 1200) {
                AppUtils.showLoginDialog((Context) fragment.getActivity());
            } else if (fragment.pageIndex == 0) {
                fragment.setEmptyState(true);
                fragment.setContentShown(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (fragment.pageIndex == 0) {
                fragment.setEmptyState(true);
                fragment.setContentShown(true);
            }
        }
    }
}
