/*
 * Dialog button handler that captures a row view and its data item, and on click hands both to the
 * activity's resendMessage().
 */
package com.solnelix.lor.letter;

import android.content.DialogInterface;
import android.view.View;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final PrivateletterActivity activity;
	final Object data;
	final View view;

	ConfirmClickListener(PrivateletterActivity activity,
			View view, Object data) {
		this.activity = activity;
		this.view = view;
		this.data = data;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog and the button index are ignored, so any button given this listener triggers
		// a resend.
		activity.resendMessage(view, data);
	}
}
