/*
 * Runs when the user agrees to play over mobile data. It clears MyApp.featureEnabled, so
 * RankItemClickListener skips the warning on later plays, requests the song's download token and
 * checks the row's play toggle.
 */
package com.solnelix.lor.rank;

import android.content.DialogInterface;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.RecorderBean;

class MobileDataConfirmListener implements DialogInterface.OnClickListener {
    final RankItemClickListener parent;
    final RecorderBean song;
    final RankViewHolder holder;

    MobileDataConfirmListener(RankItemClickListener parent, RecorderBean song, RankViewHolder holder) {
        this.parent = parent;
        this.song = song;
        this.holder = holder;
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        MyApp.featureEnabled = false;
        parent.adapter.downloadSong(song, holder);
        holder.playToggle.setChecked(true);
    }
}
