/*
 * Positive-button handler of the work report dialog; it calls toggleFavorite with 1 on the owning
 * activity and records the matching play-page tracking event.
 */
package com.solnelix.lor.play;

import android.content.DialogInterface;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.utils.PlayPageIds;

class ReportWorkConfirmListener implements DialogInterface.OnClickListener {

    final ReportWorkDialogListener parent;

    ReportWorkConfirmListener(ReportWorkDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.toggleFavorite(1);
        EventTracker.onEvent(PlayPageIds.playPage08);
    }
}
