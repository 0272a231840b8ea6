/*
 * Positive-button handler for the mobile-data play prompt: it starts fetching and playing the
 * row's work through the adapter reached via the item click listener, then marks the row's toggle
 * as playing.
 */
package com.solnelix.lor.user;

import android.content.DialogInterface;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.RecorderBean;

class ConfirmPlayListener implements DialogInterface.OnClickListener {
    final ItemClickListener itemClickListener;
    final UserWorkViewHolder holder;

    ConfirmPlayListener(ItemClickListener itemClickListener, UserWorkViewHolder holder) {
        this.itemClickListener = itemClickListener;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clearing this global flag makes later play taps in ItemClickListener skip the prompt and
        // play at once, even on mobile data.
        MyApp.featureEnabled = false;
        RecorderBean song = holder.getSong();

        itemClickListener.adapter.loadAndPlay(song, holder);
        holder.playToggle.setChecked(true);
    }
}
