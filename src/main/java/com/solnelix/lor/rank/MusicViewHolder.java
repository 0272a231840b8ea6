/*
 * Caches one song row's views together with the song last bound to it; the row's views carry the
 * holder as tag, so listeners reach both.
 */
package com.solnelix.lor.rank;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.bean.RecorderBean;

class MusicViewHolder {

    final HotMusicAdapter adapter;
    public TextView rankText;
    public SimpleDraweeView coverImage;
    public ToggleButton playToggle;
    public TextView titleText;
    public TextView issueText;
    public View rootView;
    public View playArea;
    public SimpleDraweeView avatarImage;
    /**
     * Loading indicator swapped with playToggle: whenever one is shown, the other is hidden.
     */
    View playingIcon;
    private RecorderBean song;

    MusicViewHolder(HotMusicAdapter a) {
        this.adapter = a;
    }

    public RecorderBean getSong() {
        return song;
    }

    public void setSong(RecorderBean song) {
        this.song = song;
    }
}
