/*
 * Runs when the user agrees to play over mobile data. It clears MyApp.featureEnabled, which
 * SongItemClickListener checks before prompting, so later taps skip the prompt while the flag
 * stays false. It then starts the song and checks the row's toggle.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.RecorderBean;

class MobileDataConfirmListener implements DialogInterface.OnClickListener {

    final SongItemClickListener parentListener;
    final RecorderBean song;
    final SongViewHolder holder;


    MobileDataConfirmListener(SongItemClickListener parent,RecorderBean recorderBean, SongViewHolder holder){
        this.parentListener = parent;
        this.song = recorderBean;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyApp.featureEnabled = false;
        parentListener.adapter.playSong(song, holder);
        holder.playToggle.setChecked(true);
    }
}
