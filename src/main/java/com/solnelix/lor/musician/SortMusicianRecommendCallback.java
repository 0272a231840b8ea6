/*
 * Handles the recommended musicians reply for SortMusicianActivity. A failed request calls
 * showNetworkError. On ret 200 it calls showLoading, refills topMusicians from the reply's list
 * and calls refreshTopItems. Other codes change nothing.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐歌手回调
 */
class SortMusicianRecommendCallback extends LorResponseHandler {

    final SortMusicianActivity activity;

    SortMusicianRecommendCallback(SortMusicianActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {
        activity.showNetworkError();
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("SortMusicianActivity", "getRecommendList:" + response.toString());


        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                activity.showLoading();
                JSONArray array = response.getJSONArray("list");
                // The list is read before this clear, so a reply without "list" throws first and
                // leaves the previous recommendations in place.
                activity.topMusicians.clear();
                JsonParseUtils.parseSortItems(array, activity.topMusicians);
                activity.refreshTopItems();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
