/*
 * Action handler that opens a dialog asking whether to block this person's messages. Confirming
 * runs BlockConfirmListener, and cancelling just closes the dialog.
 */
package com.solnelix.lor.letter;

import android.app.AlertDialog;

import com.solnelix.lor.widget.ActionListener2;

class BlockPromptListener implements ActionListener2 {
	final PrivateletterActivity activity;

	BlockPromptListener(PrivateletterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(int which) {
		// which is not used, so every action opens the same dialog.
		new AlertDialog.Builder(activity).setMessage("是否屏蔽此人消息？")
				.setPositiveButton("屏蔽", new BlockConfirmListener(this))
				.setNegativeButton("取消", null).show();
	}
}
