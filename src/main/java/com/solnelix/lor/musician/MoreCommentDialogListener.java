/*
 * Button handler for the status-1116 dialog of RapRadioMoreCommentHandler: it dismisses the dialog
 * and finishes the activity that handler holds.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

class MoreCommentDialogListener   implements DialogInterface.OnClickListener {
	final RapRadioMoreCommentHandler handler;


	MoreCommentDialogListener(RapRadioMoreCommentHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		handler.activity.finish();
	}
}
