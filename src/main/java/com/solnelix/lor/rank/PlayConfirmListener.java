/*
 * Runs when the user agrees to play over mobile data. It clears the app-wide prompt flag so later
 * plays skip the prompt, then requests the download token and checks the toggle at once.
 */
package com.solnelix.lor.rank;

import android.content.DialogInterface;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.RecorderBean;

class PlayConfirmListener implements DialogInterface.OnClickListener {

    final MusicClickListener parent;
    final RecorderBean song;
    final MusicViewHolder holder;

    PlayConfirmListener(MusicClickListener aThis, RecorderBean bean, MusicViewHolder holder) {
        this.parent = aThis;
        this.song = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyApp.featureEnabled = false;
        parent.adapter.requestPlayUrl(song, holder);
        holder.playToggle.setChecked(true);
    }
}
