/*
 * Dialog button listener that finishes ModifyLyricActivity when clicked; it does not dismiss the
 * dialog itself.
 */
package com.solnelix.lor.user;

import android.content.DialogInterface;

class ModifyLyricCancelListener implements DialogInterface.OnClickListener {

	final ModifyLyricActivity activity;

	ModifyLyricCancelListener(ModifyLyricActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
