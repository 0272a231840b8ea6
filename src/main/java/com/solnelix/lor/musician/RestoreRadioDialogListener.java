/*
 * Dialog button handler that calls the activity's setPraise with 0, its current radio and its
 * praise toggle.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

class RestoreRadioDialogListener implements DialogInterface.OnClickListener {
	final RapRadioActivity activity;

	RestoreRadioDialogListener(RapRadioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setPraise(0, activity.radioInfo, activity.praiseToggle);
	}
}
