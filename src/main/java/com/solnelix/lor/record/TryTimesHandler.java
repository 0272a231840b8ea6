/*
 * Handler that, on any message, sends the Accompany_try_times analytics event with the activity as
 * context, but only when MusicPlayer.getDuration() is 5 or more.
 */
package com.solnelix.lor.record;

import android.os.Handler;
import android.os.Message;

import com.solnelix.lor.play.MusicPlayer;
import com.umeng.analytics.MobclickAgent;

/**
 * record a try event once the playback duration has reached 5.
 */
class TryTimesHandler extends Handler {
	final AuthorAccompanyActivity activity;

	TryTimesHandler(AuthorAccompanyActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (MusicPlayer.getDuration() >= 5) {
			MobclickAgent.onEvent(activity, "Accompany_try_times");
		}
	};
}
