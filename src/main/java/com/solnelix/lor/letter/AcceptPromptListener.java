/*
 * Action handler that opens a confirmation dialog asking whether to receive this person's
 * messages, and hands the confirm click to AcceptConfirmListener.
 */
package com.solnelix.lor.letter;

import android.app.AlertDialog;

import com.solnelix.lor.widget.ActionListener2;

class AcceptPromptListener implements ActionListener2 {
	final PrivateletterActivity activity;

	AcceptPromptListener(PrivateletterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(int which) {
		// The which argument is ignored. The cancel button has no listener, so it only closes the
		// dialog.
		new AlertDialog.Builder(activity).setMessage("是否接收此人消息？")
				.setPositiveButton("接收", new AcceptConfirmListener(this))
				.setNegativeButton("取消", null).show();
	}
}
