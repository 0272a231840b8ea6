/*
 * Handles a tap on a song row by marking the row as selected in the adapter. It then opens the
 * player screen if that song is already playing, or starts the song within the adapter's list,
 * reporting failure through SongPlayCallbackImpl.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.utils.ViewHolder;

class SongItemClickListener2 implements View.OnClickListener {

    final SongListAdapter adapter;
    final ViewHolder holder;
    final RecorderBean song;

    SongItemClickListener2(SongListAdapter adapter, ViewHolder holder, RecorderBean song) {
        this.adapter = adapter;
        this.holder = holder;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        // Storing the holder position and redrawing lets bindItem highlight only this row and show
        // its play marker.
        adapter.selectedPosition = holder.getPosition();
        adapter.notifyDataSetChanged();

        // If this song is the one already playing, open the player screen instead of restarting
        // it; the null check keeps getId off a missing bean.
        if (MusicPlayer.isPlaying()
                && MusicPlayer.getCurrentBean() != null
                && song.getId().equals(
                MusicPlayer.getCurrentBean().getId())) {
            adapter.context9.startActivity(new Intent(
                    adapter.context9,
                    SongPlayPagerActivity.class));
        } else {
            // The adapter's whole item list is passed along with the chosen song.
            MusicPlayer.playSongInList(song,
                    adapter.items, new SongPlayCallbackImpl(this),
                    adapter.context9);
        }
    }
}
