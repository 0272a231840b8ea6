/*
 * Fills MusicianActivity from the musician detail response. On ret 200 it parses the profile into
 * activity.musician and shows it, replaces dataList with the new album summaries and cacheList
 * with the hot singles, and notifies both the pager and list adapters. A JSON error is only
 * printed.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MusicianInfoCallback extends LorResponseHandler {

    final MusicianActivity activity;

    MusicianInfoCallback(MusicianActivity a){
        this.activity = a;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("MusicianActivity", response.toString());
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                // The profile is parsed and shown before the lists, so a missing "albumNewList" or
                // "singleHotList" still leaves the header filled in.
                JsonParseUtils.parseUserDetail(response, activity.musician);
                activity.fillMusicianInfo();
                activity.dataList.clear();
                JsonParseUtils.parseAlbumSummaries(response.getJSONArray("albumNewList"), activity.dataList);
                activity.cacheList.clear();
                JsonParseUtils.parseSongs(response.getJSONArray("singleHotList"), activity.cacheList);
                LogUtil.logError("MusicianActivity", "songList : " + activity.cacheList.size());
                LogUtil.logError("MusicianActivity", "albumsList : " + activity.dataList.size());
                activity.pagerAdapter.notifyDataSetChanged();
                activity.listAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
