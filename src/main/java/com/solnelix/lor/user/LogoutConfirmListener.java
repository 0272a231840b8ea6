/*
 * Dialog button listener that, on confirmation, calls the settings screen's clearCache and then
 * records the "person61" tracking event.
 */
package com.solnelix.lor.user;

import android.content.DialogInterface;

import com.solnelix.lor.EventTracker;

class LogoutConfirmListener implements DialogInterface.OnClickListener{

	final SettingActivity activity;
	
	LogoutConfirmListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.clearCache();
		EventTracker.onEvent("person61");
	}
}
