/*
 * Restores a song row after the mobile-data prompt is declined or dismissed: the loading spinner
 * is hidden and the play toggle is shown again, unchecked, so the row looks idle.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;
import android.view.View;

class MobileDataCancelListener implements DialogInterface.OnClickListener {

    final SongItemClickListener parentListener;
    final SongViewHolder holder;

    MobileDataCancelListener(SongItemClickListener parent, SongViewHolder holder){
        this.parentListener = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.loadingView.setVisibility(View.GONE);
        holder.playToggle.setVisibility(View.VISIBLE);
        if (holder.playToggle.isChecked())
            holder.playToggle.setChecked(false);
    }
}
