/*
 * Handles the sorted musician list reply for SortMusicianActivity. On ret 200 it increments
 * retryCount, saves the server timestamp when present and parses the list into headerList. If
 * anything came back, it merges it into musicians, fills their sort letters, sorts them with the
 * pinyin comparator, refreshes the adapter and caches the list as text. Ret 1200 opens the login
 * dialog, and network failures are ignored.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.PreferenceStore;

import java.util.Collections;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SortMusicianListCallback extends LorResponseHandler {

    final SortMusicianActivity activity;

    SortMusicianListCallback(SortMusicianActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable throwable) {

    }

    @Override
    public void onLorSuccess(JSONObject response) {
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                activity.retryCount++;
                LogUtil.logError("SortMusicianActivity", "Musician_getSingleLis : " + response.toString());

                // isNull is true for a missing key as well as a JSON null, so the stored timestamp
                // changes only when a real value arrives.
                if (!response.isNull("timeStamp")) {
                    PreferenceStore.setMusicianTimeStamp(response.getLong("timeStamp"));
                }

                JSONArray array = response.getJSONArray("list");
                // headerList is emptied first, so it holds only this reply's items.
                activity.headerList.clear();
                JsonParseUtils.parseSortItems(array, activity.headerList);
                LogUtil.logError("SortMusicianActivity", activity.headerList.toString());
                //更新musicianList
                if (activity.headerList.size() > 0) {
                    activity.mergeMusicians(activity.headerList);
                    activity.fillSortLetters(activity.musicians);
                    Collections.sort(activity.musicians, activity.pinyinComparator);
                    activity.adapter.notifyDataSetChanged();

                    //缓存
                    PreferenceStore.setMusicians(activity.musicians.toString());
                }
            } else if (ret == 1200) {
                AppUtils.showLoginDialog(activity);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
