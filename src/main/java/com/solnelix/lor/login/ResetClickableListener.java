/*
 * Dialog button listener that only makes the activity's get-code button clickable again and leaves
 * its label as it is.
 */
package com.solnelix.lor.login;

import android.content.DialogInterface;

class ResetClickableListener implements DialogInterface.OnClickListener {

	final PhoneRegisterActivity activity;
	
	ResetClickableListener(PhoneRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.getCodeButton.setClickable(true);
	}

}
