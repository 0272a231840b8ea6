/*
 * Button listener for the error dialog shown by ModifyLyricInfoHandler: it closes the dialog, then
 * finishes that handler's ModifyLyricActivity.
 */
package com.solnelix.lor.user;

import android.content.DialogInterface;

class ErrorDialogDismissListener implements DialogInterface.OnClickListener {

	final ModifyLyricInfoHandler parent;

	ErrorDialogDismissListener(ModifyLyricInfoHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.finish();
	}

}
