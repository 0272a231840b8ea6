/*
 * Positive-button handler of the cover report dialog; it calls toggleFavorite with 2 on the owning
 * activity and records the matching play-page tracking event.
 */
package com.solnelix.lor.play;

import android.content.DialogInterface;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.utils.PlayPageIds;

class ReportCoverConfirmListener implements DialogInterface.OnClickListener {

    final ReportCoverDialogListener parent;

    ReportCoverConfirmListener(ReportCoverDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.toggleFavorite(2);
        EventTracker.onEvent(PlayPageIds.playPage09);
    }
}
