/*
 * Handles the download-token reply for a song of a SongListAdapter. When ret is 200 it plays the
 * song within the adapter's list through MusicPlayer.playSongInPlaylist. Other ret values do
 * nothing. A JSON error shows a parse-failure toast, and a failed request shows the weak-network
 * toast with the status code and refreshes the adapter.
 */
package com.solnelix.lor.rank;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RecommendDownloadCallback extends LorResponseHandler {
    final RecorderBean song;
    final SongListAdapter adapter;

    RecommendDownloadCallback(SongListAdapter adapter, RecorderBean song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logError("RecommendAdapter", response.toString());
        try {
            int ret = response.getInt("ret");
            // No row views are held here, so a reply whose ret is not 200 leaves the list
            // unchanged, with no toast and no redraw.
            if (ret == 200) {
                String downtoken = response.getString("downtoken");
                MusicPlayer.playSongInPlaylist(downtoken, song, adapter.songs);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShortToast(adapter.context.getString(R.string.jsonPariseFail));
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable errorResponse) {
        // A 404 failure, for example, ends the toast with "(错误码:404)".
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet)
                + "(错误码:" + statusCode + ")");
        adapter.notifyDataSetChanged();
    }
}
