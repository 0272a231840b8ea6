/*
 * Caches the views of one rank row, found once in RankListAdapter.getView, together with the song
 * bound to it last. The holder is the tag of the row and of its clickable views, so click handlers
 * reach both the song and the views through it.
 */
package com.solnelix.lor.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.bean.RecorderBean;

class RankViewHolder {
    public TextView rankNumber,title,artist;
    public SimpleDraweeView cover,avatar;
    public ToggleButton playToggle;
    public View playButton, itemView;
    View loadingView;
    TextView heatText;
    ImageView rankMedal;
    private RecorderBean song;

    final RankListAdapter adapter;
    RankViewHolder(RankListAdapter adapter) {
        this.adapter = adapter;
    }

    public RecorderBean getSong() {
        return song;
    }

    public void setSong(RecorderBean song) {
        this.song = song;
    }
}
