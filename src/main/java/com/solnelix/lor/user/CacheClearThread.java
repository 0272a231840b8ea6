/*
 * Worker thread that logs an analytics event, clears Fresco's disk caches and the contents of two
 * app directories, then posts the remaining cache size to the settings screen's handler as message
 * 101.
 */
package com.solnelix.lor.user;

import android.os.Message;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.solnelix.lor.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

class CacheClearThread extends Thread{

	final SettingActivity activity;
	
	CacheClearThread(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		MobclickAgent.onEvent(activity, "Setting_clear_cache_times");
		Fresco.getImagePipeline().clearDiskCaches();
		SettingActivity.deleteChildren(new File(AppConfig.accompanyDir));
		SettingActivity.deleteChildren(new File(AppConfig.picDir));
		// The size is measured only after the deletions, so the screen shows what is left over.
		try {
			Message msg = Message.obtain();
			msg.what = 101;
			msg.arg1 = (int)activity.getCacheSize();
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
