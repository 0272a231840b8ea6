/*
 * Dialog button handler that restarts the radio download on the activity.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

class RapRadioRetryListener implements DialogInterface.OnClickListener {
	final RapRadioActivity activity;

	RapRadioRetryListener(RapRadioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.downloadRadio();
	}
}
