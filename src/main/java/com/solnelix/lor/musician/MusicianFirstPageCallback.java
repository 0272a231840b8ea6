/*
 * Handles the reply to the first-page album request of MusicianSingleFragment, which asks for
 * offset 0 and 30 items. A reply with ret 200 replaces the fragment's musicians list with the
 * parsed page, counts the load in loadedPages and decides whether pulling up may load more. A ret
 * of 1200 opens the login dialog. Failures and unusable replies show the empty state only while
 * nothing has been loaded yet, so a failed refresh keeps the grid already shown.
 */
package com.solnelix.lor.musician;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MusicianFirstPageCallback extends LorResponseHandler {
    final MusicianSingleFragment fragment;

    MusicianFirstPageCallback(MusicianSingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLorFail(int i, Header[] headers, Throwable throwable) {
        // All view work is skipped once the hosting activity is gone or finishing, because the
        // reply can arrive after the screen has closed.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.pullToRefreshGrid.onRefreshComplete();
            if (fragment.loadedPages == 0) {
                fragment.setEmptyState(true);
                fragment.setContentShown(true);
            }
        }
    }

    @Override
    public void onLorSuccess(JSONObject jsonObject) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.pullToRefreshGrid.onRefreshComplete();
            try {
                int ret = jsonObject.getInt("ret");
                if (ret == 200) {
                    fragment.setEmptyState(false);
                    fragment.setContentShown(true);
                    fragment.loadedPages += 1;
                    LogUtil.logError("MusicianSingleFragment",
                            "Musician_getSingleLis : " + jsonObject.toString());
                    JSONArray array = jsonObject.getJSONArray("list");
                    // Clearing first makes a refresh replace the list instead of adding a second
                    // copy of the first page.
                    fragment.musicians.clear();
                    JsonParseUtils.parseAlbumSummaries(array, fragment.musicians);
                    // A page shorter than the requested 30 means there is nothing more to load, so
                    // pull-up paging is turned off; e.g. 12 items gives PULL_FROM_START, while
                    // exactly 30 keeps BOTH.
                    if (fragment.musicians.size() < 30) {
                        fragment.pullToRefreshGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        fragment.pullToRefreshGrid.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    fragment.gridAdapter.notifyDataSetChanged();
                } else if (ret == 1200) {
                    AppUtils.showLoginDialog((Context) fragment.getActivity());
                } else if (fragment.loadedPages == 0) {
                    fragment.setEmptyState(true);
                    fragment.setContentShown(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (fragment.loadedPages == 0) {
                    fragment.setEmptyState(true);
                    fragment.setContentShown(true);
                }
            }
        }
    }
}
