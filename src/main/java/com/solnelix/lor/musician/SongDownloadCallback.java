/*
 * Completes a play request from MusicianSongAdapter.playSong. With ret 200, it passes the download
 * token, the song and the adapter's whole item list to MusicPlayer, so playback continues within
 * that list. A request failure, another ret or a JSON error instead restores the row's play toggle
 * and calls notifyDataSetChanged, so every row rebinds from MusicPlayer's state.
 */
package com.solnelix.lor.musician;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SongDownloadCallback extends LorResponseHandler {

    final MusicianSongAdapter adapter;
    final RecorderBean song;
    final SongViewHolder holder;

    SongDownloadCallback(MusicianSongAdapter parent, RecorderBean song, SongViewHolder holder){
        super();
        this.adapter = parent;
        this.song = song;
        this.holder = holder;
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable e) {
        // The holder or its spinner may be null, so both are checked before any view is touched.
        if (holder != null && holder.loadingView != null) {
            holder.loadingView.setVisibility(View.INVISIBLE);
            holder.playToggle.setVisibility(View.VISIBLE);
        }
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.unconnected) + "(错误码:" + statusCode + ")");
        // Rebinding also resets the toggle's checked state, which the click handler had already
        // set to on.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logWarn("FindMusicianSongAdapter", response.toString());
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                MusicPlayer.playSongInPlaylist(
                        response.getString("downtoken"), song,
                        adapter.items);
            } else {
                // Non-200 replies show no toast, unlike the other two failure paths.
                if (holder != null && holder.loadingView != null) {
                    holder.loadingView.setVisibility(View.INVISIBLE);
                    holder.playToggle.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (holder != null && holder.loadingView != null) {
                holder.loadingView.setVisibility(View.INVISIBLE);
                holder.playToggle.setVisibility(View.VISIBLE);
            }
            ToastUtil.showShortToast("连接网络失败");
            adapter.notifyDataSetChanged();
        }
    }
}
