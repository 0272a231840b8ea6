/*
 * Action callback that switches the wifi-only option off: it clears MyApp.featureEnabled, shows
 * "否" (no) on the settings row, stores false and logs a tracking event.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.EventTracker;
import com.solnelix.lor.MyApp;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.ActionListener2;

class ShareOffListener implements ActionListener2{

	final SettingActivity activity;
	
	ShareOffListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(int position) {
		MyApp.featureEnabled = false;
		activity.wifiOnlyStatus.setText("否");
		PreferenceStore.setOnlyWifi(false);
		EventTracker.onEvent("person60");
	}
}
