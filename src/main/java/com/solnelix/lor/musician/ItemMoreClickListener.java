/*
 * Opens the song action popup for one song row when its more icon is tapped.
 */
package com.solnelix.lor.musician;

import android.app.Activity;
import android.view.View;

import com.solnelix.lor.bean.RecorderBean;

class ItemMoreClickListener implements View.OnClickListener {

    final SongListAdapter adapter;
    final RecorderBean song;

    ItemMoreClickListener(SongListAdapter adapter, RecorderBean song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the adapter to have been built with an Activity context; any other
        // Context throws ClassCastException.
        new SongActionPopup().showForSong(
                (Activity) adapter.context9, song);
    }
}
