/*
 * Undoes a row's loading state when the mobile-data warning is declined: it hides the loading
 * view, shows the play toggle and unchecks it. RankItemClickListener also calls it directly when
 * that dialog is cancelled.
 */
package com.solnelix.lor.rank;

import android.content.DialogInterface;
import android.view.View;

class MobileDataCancelListener implements DialogInterface.OnClickListener {
    final RankItemClickListener parent;
    final RankViewHolder holder;

    MobileDataCancelListener(RankItemClickListener parent, RankViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        holder.loadingView.setVisibility(View.GONE);
        holder.playToggle.setVisibility(View.VISIBLE);
        if (holder.playToggle.isChecked()) {
            holder.playToggle.setChecked(false);
        }
    }
}
