/*
 * Opens a SongActionPopup for one song when a row's more icon is tapped. The adapter's stored
 * context is cast to Activity to host the popup, so the adapter must be built with an Activity.
 */
package com.solnelix.lor.musician;

import android.app.Activity;
import android.view.View;

import com.solnelix.lor.bean.RecorderBean;

class MusicianMenuClickListener implements View.OnClickListener {
    final RecorderBean song;
    final MusicianListAdapter adapter;

    MusicianMenuClickListener(MusicianListAdapter adapter, RecorderBean song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        new SongActionPopup().showForSong((Activity) adapter.context6, song);
    }
}
