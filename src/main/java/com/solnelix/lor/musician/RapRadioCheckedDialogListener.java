/*
 * Dialog button handler that sets the activity's praise toggle back to checked.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

class RapRadioCheckedDialogListener implements DialogInterface.OnClickListener {
	final RapRadioActivity activity;

	RapRadioCheckedDialogListener(RapRadioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.praiseToggle.setChecked(true);
	}
}
