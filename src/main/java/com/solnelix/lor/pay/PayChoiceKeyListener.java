/*
 * Consumes the Back key for PayChoiceDialog when the dialog was built with cancelable false, so
 * Back cannot close it; all other keys pass through.
 */
package com.solnelix.lor.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PayChoiceKeyListener implements DialogInterface.OnKeyListener {

	final PayChoiceDialog dialog;

	PayChoiceKeyListener(PayChoiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
		if (keyCode == KeyEvent.KEYCODE_BACK && !dialog.cancelable) {
			return true;
		} else {
			return false;
		}
	}
}
