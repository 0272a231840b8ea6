/*
 * Dialog button listener that finishes ModifyLyricActivity on click and does nothing else,
 * behaving the same as ModifyLyricCancelListener.
 */
package com.solnelix.lor.user;

import android.content.DialogInterface;

class ModifyLyricExitListener implements DialogInterface.OnClickListener {

	final ModifyLyricActivity activity;

	ModifyLyricExitListener(ModifyLyricActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
