/*
 * Fills MusicianFragment from one response that carries the radio block, recommendations, hot
 * musicians, new albums, hot singles and musician lists. Both callbacks first return if the
 * fragment is detached or its activity is finishing, then stop the pull-to-refresh. A failed
 * request or a JSON error shows the network error view.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.bean.RadioBean;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FindMusicianCallback extends LorResponseHandler {

    final MusicianFragment fragment;

    FindMusicianCallback(MusicianFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;
        fragment.showNetworkError();
        fragment.refreshLayout.stopRefresh();
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;
        LogUtil.logError("FindMusicianFragment", response.toString());
        // Refresh stops before the ret check, so it ends on any reply, including non-200 ones that
        // change nothing else.
        fragment.refreshLayout.stopRefresh();
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                fragment.showLoading();
                fragment.radioBean = new RadioBean();
                JsonParseUtils.parseRadio(response.getJSONObject("musicianradios"), fragment.radioBean);
                fragment.bindRadio(fragment.radioBean);

                // Each list is cleared just before it is parsed, so a refresh replaces rows rather
                // than appending them.
                fragment.unusedList.clear();
                JSONArray ja = response.getJSONArray("musicianrecoms");
                LogUtil.logError("什么几把" , ja.toString());
                JsonParseUtils.parseSongSummaries(ja, fragment.unusedList);
                fragment.bindRecommendations(fragment.unusedList);

                fragment.musicianList.clear();
                JsonParseUtils.parseUserItems(response.getJSONArray("musicianHotList"), fragment.musicianList);
                fragment.albumList.clear();
                JsonParseUtils.parseAlbumSummaries(response.getJSONArray("albumNewList"), fragment.albumList);
                fragment.playlistList.clear();
                JsonParseUtils.parseSongs(response.getJSONArray("singleHotList"), fragment.playlistList);
                fragment.radioList.clear();
                JsonParseUtils.parseAlbums(response.getJSONArray("musicianlistsList"), fragment.radioList);
                // Adapters are notified only after every array has parsed. If "albumNewList" is
                // missing, for example, musicianList is already refilled and albumList has been
                // cleared, while playlistList and radioList keep their old rows; getJSONArray then
                // throws and none of these four adapters is notified.
                fragment.playlistAdapter.notifyDataSetChanged();
                fragment.albumAdapter.notifyDataSetChanged();
                fragment.musicianAdapter.notifyDataSetChanged();
                fragment.radioAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            fragment.showNetworkError();
        }
    }

}
