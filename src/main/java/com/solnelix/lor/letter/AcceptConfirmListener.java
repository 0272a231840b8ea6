/*
 * Positive-button handler for the dialog that AcceptPromptListener shows; a click calls
 * blockUser() on the prompt's activity.
 */
package com.solnelix.lor.letter;

import android.content.DialogInterface;

class AcceptConfirmListener implements DialogInterface.OnClickListener {
	final AcceptPromptListener parent;

	AcceptConfirmListener(AcceptPromptListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.blockUser();
	}
}
