/*
 * Dialog button handler that finishes the mix activity and then records the "accompany14" event,
 * the same two steps as the exit listener in reverse order.
 */
package com.solnelix.lor.record;

import android.content.DialogInterface;

import com.solnelix.lor.EventTracker;

class MixFinishClickListener implements DialogInterface.OnClickListener {

    final MixActivity activity;

    MixFinishClickListener(MixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        activity.finish();
        EventTracker.onEvent("accompany14");
    }
}
