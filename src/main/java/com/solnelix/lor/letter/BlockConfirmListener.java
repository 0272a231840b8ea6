/*
 * Positive-button handler for the dialog that BlockPromptListener shows; a click calls
 * unblockUser() on the prompt's activity.
 */
package com.solnelix.lor.letter;

import android.content.DialogInterface;

class BlockConfirmListener implements DialogInterface.OnClickListener {
	final BlockPromptListener parent;

	BlockConfirmListener(BlockPromptListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.unblockUser();
	}
}
