/*
 * Fills FindFragment's three recommendation grids from the recommend-list response. On ret 200
 * each list's contents are replaced in place and its adapter is notified. Any other ret, a JSON
 * error or a request failure shows the network-error view. The pull-to-refresh animation is ended
 * on both success and failure whenever the activity is still alive.
 */
package com.solnelix.lor.mainpager;

import android.app.Activity;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

class RecommendListCallback extends LorResponseHandler {
    final FindFragment fragment;

    RecommendListCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLorSuccess(JSONObject response) {
        final Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LogUtil.debug("FindFragment_152", response.toString());
        // The refresh ends before parsing, so a malformed body still stops the pull header.
        fragment.refreshLayout.refreshComplete();

        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                fragment.showLoading();

                JSONArray demoArray = response
                        .getJSONArray("recommendDemoList");
                // parseSongs receives the list itself, so clearing first keeps old entries from
                // staying beside the new ones.
                fragment.demoList.clear();
                JsonParseUtils.parseSongs(demoArray, fragment.demoList);
                fragment.demoAdapter.notifyDataSetChanged();

                JSONArray freeStyleArray = response
                        .getJSONArray("recommendFreeStyleList");
                fragment.freeStyleList.clear();
                JsonParseUtils.parseSongs(freeStyleArray, fragment.freeStyleList);
                fragment.freeStyleAdapter.notifyDataSetChanged();

                JSONArray randomArray = response
                        .getJSONArray("randomList");
                fragment.randomList.clear();
                JsonParseUtils.parseSongs(randomArray, fragment.randomList);
                fragment.randomAdapter.notifyDataSetChanged();
            } else {
                fragment.showNetworkError();
            }
        } catch (JSONException e) {
            fragment.showNetworkError();
            e.printStackTrace();
        }
    }


    @Override
    public void onLorFail(int arg0, Header[] arg1, Throwable arg2) {
        Activity activity = fragment.getActivity();
        // This is the same liveness check as on success, inverted, so a closing screen gets no
        // view updates.
        if (activity != null && !activity.isFinishing()) {
            fragment.showNetworkError();
            fragment.refreshLayout.refreshComplete();
        }
    }

}
