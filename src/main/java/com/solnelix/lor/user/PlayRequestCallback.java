/*
 * Completes a play request started by UserWorksAdapter.loadAndPlay. On ret 200 it turns the work
 * and the returned download token into a PlayBean, starts it in MusicPlayer and hands the
 * adapter's works list over as the playlist. On a request failure, another ret or an unreadable
 * reply it hides the row's loading indicator and refreshes the list so that bindView restores the
 * toggle.
 */
package com.solnelix.lor.user;

import android.view.View;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.LorResponseHandler;
import com.solnelix.lor.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PlayRequestCallback extends LorResponseHandler {
    final UserWorksAdapter adapter;
    final RecorderBean song;
    final UserWorkViewHolder holder;

    PlayRequestCallback(UserWorksAdapter adapter, RecorderBean song, UserWorkViewHolder holder) {
        this.adapter = adapter;
        this.song = song;
        this.holder = holder;
    }

    @Override
    public void onLorFail(int errorCode, Header[] headers, Throwable t) {
        // The null checks let the callback finish even when there is no row view to update.
        if (holder != null && holder.loadingView != null) {
            holder.loadingView.setVisibility(View.INVISIBLE);
        }

        ToastUtil.showShortToast(MyApp.getInstance().getString(R.string.connect_server_failed) + "(错误码:" + errorCode + ")");

        // notifyDataSetChanged rebinds every row, and bindView then shows an unchecked, visible
        // toggle for any work that is not the player's current one.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLorSuccess(JSONObject response) {
        LogUtil.logWarn("UserWorksAdapter", response.toString());

        try {
            if (response.getInt("ret") == 200) {
                // The token is passed to the player as the PlayBean path rather than a direct file
                // address.
                String downloadToken = response.getString("downtoken");

                PlayBean bean = new PlayBean();
                bean.setId(song.getId());
                bean.setName(song.getMusicName());
                bean.setPic(song.getMusicPic());
                bean.setAuthor(song.getAuthorNickName());
                bean.setPath(downloadToken);
                bean.setIsPraise(song.getIsLike());
                bean.setType(0);
                bean.setBgMusicId(song.getBgId());
                bean.setBgMusicName(song.getBgMusicName());
                bean.setLyricLink(song.getLyricLink());
                bean.setBgMusicAuthorNickName(song.getAuthorNickName());
                MusicPlayer.addToHistoryAndPlay(bean);
                // The position is found by equality in the shared list; indexOf gives -1 if the
                // work is no longer in it.
                MusicPlayer.setPlaylist(adapter.works, adapter.works.indexOf(song));
            } else {
                // A non-200 ret only restores the row and shows no toast, unlike the two failure
                // paths.
                if (holder != null && holder.loadingView != null) {
                    holder.loadingView.setVisibility(View.INVISIBLE);
                }

                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // A reply missing ret or downtoken is handled like a network failure, with the same
            // toast and row restore.
            if (holder != null && holder.loadingView != null) {
                holder.loadingView.setVisibility(View.INVISIBLE);
            }

            ToastUtil.showShortToast("连接网络失败");

            adapter.notifyDataSetChanged();
        }
    }
}
