/*
 * Holds the views of one SongListAdapter row and the song bound to it. Where RankViewHolder has a
 * loading View and a ToggleButton, this holder has the ImageView fields loadingIcon and playIcon.
 */
package com.solnelix.lor.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.bean.RecorderBean;

class RecommendViewHolder {
    public SimpleDraweeView cover;
    public ImageView rankMedal;
    public TextView title;
    public TextView artist;
    TextView heatText;
    ImageView loadingIcon;
    ImageView playIcon;
    public SimpleDraweeView avatar;
    View itemView;
    private RecorderBean song;

    final SongListAdapter adapter;
    RecommendViewHolder(SongListAdapter adapter) {
        this.adapter = adapter;
    }

    public RecorderBean getSong() {
        return song;
    }

    public void setSong(RecorderBean song) {
        this.song = song;
    }
}
