/*
 * Restores a row after the mobile-data prompt is declined or dismissed: it hides the loading icon,
 * shows the play toggle again and unchecks it, so the row looks idle.
 */
package com.solnelix.lor.rank;

import android.content.DialogInterface;
import android.view.View;

class PlayCancelListener implements DialogInterface.OnClickListener {

    final MusicViewHolder holder;
    final MusicClickListener parent;

    PlayCancelListener(MusicClickListener aThis, MusicViewHolder holder) {
        this.parent = aThis;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.playingIcon.setVisibility(View.GONE);
        holder.playToggle.setVisibility(View.VISIBLE);
        if (holder.playToggle.isChecked()) {
            holder.playToggle.setChecked(false);
        }
    }
}
