/*
 * Handler that takes message 101 from the cache threads and writes its arg1 into the cache size
 * label with an "MB" suffix. It dismisses the loading dialog first, but only when the label
 * exists.
 */
package com.solnelix.lor.user;

import android.os.Handler;
import android.os.Message;

class SettingCacheHandler extends Handler{

	final SettingActivity activity;
	
	SettingCacheHandler(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			if(activity.cacheSizeText != null) {
				if(activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
				}
				activity.cacheSizeText.setText(msg.arg1 + "MB");
			}
			break;
		default:
			break;
		}
	}
}
