/*
 * Worker thread that measures the cache size on its own thread and posts it to the settings
 * screen's handler as message 101, with the size in arg1.
 */
package com.solnelix.lor.user;

import android.os.Message;

class CacheSizeThread extends Thread{

	final SettingActivity activity;
	
	CacheSizeThread(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		msg.what = 101;
		try {
			msg.arg1 = (int)activity.getCacheSize();
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
