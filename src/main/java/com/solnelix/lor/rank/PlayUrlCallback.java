/*
 * Receives the download-token reply for a song chosen from a HotMusicAdapter row. A 200 reply
 * hands the token, the song and the adapter's whole song list to the player. Any other ret, a
 * parse error or a failed request puts the play toggle back in place of the loading icon and
 * refreshes the list; the last two also show a toast.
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

class PlayUrlCallback extends LorResponseHandler {

    final HotMusicAdapter adapter;
    final RecorderBean song;
    final MusicViewHolder holder;

    PlayUrlCallback(HotMusicAdapter adapter, RecorderBean bean, MusicViewHolder h) {
        this.adapter = adapter;
        this.song = bean;
        this.holder = h;
    }

    @Override
    public void onLorFail(int errCode, Header[] headers, Throwable throwable) {
        // The holder may have been reused for another row by now; notifyDataSetChanged rebinds
        // every visible row so each shows its own state.
        if (holder != null && holder.playingIcon != null) {
            holder.playingIcon.setVisibility(View.INVISIBLE);
            holder.playToggle.setVisibility(View.VISIBLE);
        }
        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.network_failed) + "(错误码:" + errCode + ")");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logWarn("HotMusicAdapter", response.toString());
        try {
            // A missing "ret" or "downtoken" throws JSONException and goes to the restore path
            // below.
            if (response.getInt("ret") == 200) {
                MusicPlayer.playSongInPlaylist(response.getString("downtoken"), song, adapter.songs);
            } else {
                if (holder != null && holder.playingIcon != null) {
                    holder.playingIcon.setVisibility(View.INVISIBLE);
                    holder.playToggle.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (holder != null && holder.playingIcon != null) {
                holder.playingIcon.setVisibility(View.INVISIBLE);
                holder.playToggle.setVisibility(View.VISIBLE);
            }
            ToastUtil.showShortToast("连接网络失败");
            adapter.notifyDataSetChanged();
        }
    }
}
