/*
 * Action callback that turns the wifi-only option on by setting MyApp.featureEnabled, showing "是"
 * (yes) and storing true. It ignores position.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.widget.ActionListener2;

class ShareOnListener implements ActionListener2{

	final SettingActivity activity;
	
	ShareOnListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction(int position) {
		MyApp.featureEnabled = true;
		activity.wifiOnlyStatus.setText("是");
		PreferenceStore.setOnlyWifi(true);
	}
}
