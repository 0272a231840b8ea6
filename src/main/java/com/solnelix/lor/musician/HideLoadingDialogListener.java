/*
 * Dialog button handler that hides the radio activity's loading view and leaves everything else as
 * it was.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;
import android.view.View;

class HideLoadingDialogListener implements DialogInterface.OnClickListener {
	final RapRadioActivity activity;

	HideLoadingDialogListener(RapRadioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.loadingView.setVisibility(View.GONE);
	}
}
