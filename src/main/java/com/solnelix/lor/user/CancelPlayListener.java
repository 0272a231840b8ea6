/*
 * Dialog button handler that undoes the pending-play state of a work row: it hides the loading
 * indicator, shows the play toggle again and leaves it unchecked, for when the mobile-data play
 * prompt is declined or dismissed.
 */
package com.solnelix.lor.user;

import android.content.DialogInterface;
import android.view.View;

class CancelPlayListener implements DialogInterface.OnClickListener {
    final ItemClickListener itemClickListener;
    final UserWorkViewHolder holder;

    CancelPlayListener(ItemClickListener itemClickListener, UserWorkViewHolder holder) {
        this.itemClickListener = itemClickListener;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.loadingView.setVisibility(View.GONE);
        holder.playToggle.setVisibility(View.VISIBLE);
        holder.playToggle.setChecked(false);
    }
}
