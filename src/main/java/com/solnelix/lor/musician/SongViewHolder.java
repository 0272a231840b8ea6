/*
 * Holds the views of one song row and the song last bound to it. MusicianSongAdapter sets song on
 * every bind, so after recycling, click handlers reached through the view tags act on the song the
 * row now shows.
 */
package com.solnelix.lor.musician;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.bean.RecorderBean;

class SongViewHolder {

    public SimpleDraweeView cover;
    public ImageView moreButton;
    public TextView title;
    public TextView artist;
    public TextView playCount;
    public ToggleButton playToggle;
    View loadingView;
    public View playArea;
    public RecorderBean song;
    final MusicianSongAdapter adapter;

    SongViewHolder(MusicianSongAdapter parent){
        this.adapter = parent;
    }

    public RecorderBean getSong() {
        return song;
    }

    public void setSong(RecorderBean song) {
        this.song = song;
    }
}
