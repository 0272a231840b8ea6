/*
 * Dialog button handler that records the "accompany14" event and then finishes the mix activity;
 * it ignores which button was pressed.
 */
package com.solnelix.lor.record;

import android.content.DialogInterface;

import com.solnelix.lor.EventTracker;

class MixExitClickListener implements DialogInterface.OnClickListener {
    final MixActivity activity;

    MixExitClickListener(MixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        EventTracker.onEvent("accompany14");
        activity.finish();
    }
}
