/*
 * Handles a dialog button press by logging the "accompany06" event through EventTracker and then
 * finishing the owning RecordActivity_151, whichever button was pressed.
 */
package com.solnelix.lor.record;

import android.content.DialogInterface;

import com.solnelix.lor.EventTracker;

class AccompanyExitDialogListener implements DialogInterface.OnClickListener{
	final RecordActivity_151 activity;

	AccompanyExitDialogListener(RecordActivity_151 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EventTracker.onEvent("accompany06");
		activity.finish();
	}

}
