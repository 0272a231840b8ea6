/*
 * Handles a dialog button press by finishing RecordActivity_151; which button was pressed is
 * ignored.
 */
package com.solnelix.lor.record;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {

	final RecordActivity_151 activity;

	FinishDialogListener(RecordActivity_151 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
