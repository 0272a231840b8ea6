/*
 * Swallows the Back key for VipPurchaseDialog when it was built with cancelable false; otherwise
 * every key falls through to default handling.
 */
package com.solnelix.lor.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class VipPurchaseDialogKeyListener implements DialogInterface.OnKeyListener {
	final VipPurchaseDialog dialog;

	VipPurchaseDialogKeyListener(VipPurchaseDialog dialog) {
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
