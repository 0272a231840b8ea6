/*
 * Button handler for the status-1116 dialog of RapRadioCommentHandler: it dismisses the dialog and
 * finishes the activity that handler holds.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

class CommentErrorDialogListener implements        DialogInterface.OnClickListener {
	final RapRadioCommentHandler handler;

	CommentErrorDialogListener( RapRadioCommentHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		handler.activity.finish();
	}
}
