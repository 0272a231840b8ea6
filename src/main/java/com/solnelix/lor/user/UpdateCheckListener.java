/*
 * Update check callback that shows a plain dialog for a response reporting no update. It skips the
 * dialog when the response is null or the settings screen is destroyed, since a dialog needs a
 * live window, and ignores updateStatus.
 */
package com.solnelix.lor.user;

import android.app.AlertDialog;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateCheckListener implements UmengUpdateListener {

	final SettingActivity activity;

	UpdateCheckListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// No update available: tell the user they already run the latest version
		if (updateInfo != null && !updateInfo.hasUpdate && !activity.isDestroyed) {
			new AlertDialog.Builder(activity).setMessage("已经是最新版本了").setNegativeButton("确定", null).show();
		}
	}

}
