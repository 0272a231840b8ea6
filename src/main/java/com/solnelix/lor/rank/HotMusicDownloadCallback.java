/*
 * Handles the reply to a download-token request for one song of a RankListAdapter row. When ret is
 * 200 it passes the token, the song and the adapter's whole list to
 * MusicPlayer.playSongInPlaylist. When ret is anything else, when the JSON can't be read or when
 * the request fails, it hides the row's loading view, shows the play toggle again and refreshes
 * the adapter. Only the JSON-error and request-failure paths show a toast.
 */
package com.solnelix.lor.rank;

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

class HotMusicDownloadCallback extends LorResponseHandler {
    final RankListAdapter adapter;
    final RecorderBean song;
    /**
     * May be null, so each UI reset below checks both the holder and its loadingView before
     * touching them.
     */
    final RankViewHolder holder;
    HotMusicDownloadCallback(RankListAdapter adapter, RecorderBean song, RankViewHolder holder) {
        this.adapter = adapter;
        this.song = song;
        this.holder = holder;
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logWarn("HotMusicAdapter", response.toString());
        try {
            int ret = response.getInt("ret");
            if (ret == 200) {
                String downtoken = response.getString("downtoken");
                MusicPlayer.playSongInPlaylist(downtoken, song, adapter.songs);
            } else {
                // A reply with any ret other than 200 resets the row without a toast.
                if(holder!=null && holder.loadingView!=null) {
                    holder.loadingView.setVisibility(View.INVISIBLE);
                    holder.playToggle.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if(holder!=null && holder.loadingView!=null) {
                holder.loadingView.setVisibility(View.INVISIBLE);
                holder.playToggle.setVisibility(View.VISIBLE);
            }
            ToastUtil.showShortToast("连接网络失败");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLorFail(int statusCode, Header[] headers, Throwable errorResponse) {
        if(holder!=null && holder.loadingView!=null) {
            holder.loadingView.setVisibility(View.INVISIBLE);
            holder.playToggle.setVisibility(View.VISIBLE);
        }
        // The status code is added to the weak-network text, so a 500 reply ends the message with
        // "(错误码:500)".
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.lor_weaknet)
                + "(错误码:" + statusCode + ")");
        adapter.notifyDataSetChanged();
    }
}
