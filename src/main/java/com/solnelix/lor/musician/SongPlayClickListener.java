/*
 * Handles a tap on a song row's rank area. It moves the adapter's highlight to that row and
 * redraws. If this same song is already playing, it opens the player screen; otherwise it starts
 * the song within the adapter's item list and reports failure through SongPlayCallback.
 */
package com.solnelix.lor.musician;

import android.content.Intent;
import android.view.View;

import com.solnelix.lor.bean.RecorderBean;
import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.play.SongPlayPagerActivity;
import com.solnelix.lor.utils.ViewHolder;

class SongPlayClickListener implements View.OnClickListener {
    final MusicianListAdapter owner;
    final ViewHolder holder;
    final RecorderBean song;

    SongPlayClickListener (MusicianListAdapter owner, ViewHolder holder, RecorderBean song) {
        this.owner = owner;
        this.holder = holder;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        owner.selectedPosition = holder.getPosition();
        owner.notifyDataSetChanged();
        // Songs are matched by id, so a different RecorderBean object for the playing song still
        // counts as the same song.
        if (MusicPlayer.isPlaying() && MusicPlayer.getCurrentBean() != null
                && song.getId().equals(MusicPlayer.getCurrentBean().getId())) {
            owner.context6.startActivity(new Intent(owner.context6, SongPlayPagerActivity.class));
        } else {
            MusicPlayer.playSongInList(
                    song,
                    owner.items,
                    new SongPlayCallback(this),
                    owner.context6
            );
        }
    }
}
