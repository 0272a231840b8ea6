/*
 * Handles a dialog button press by calling resetRecording() on RecordActivity_151, whichever
 * button fires it.
 */
package com.solnelix.lor.record;

import android.content.DialogInterface;

class ResetRecordDialogListener implements DialogInterface.OnClickListener {
	final RecordActivity_151 activity;

	ResetRecordDialogListener(RecordActivity_151 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.resetRecording();
	}

}
