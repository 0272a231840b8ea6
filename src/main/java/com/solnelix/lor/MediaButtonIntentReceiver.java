/*
 * Handles media-button broadcasts and acts only on key-down events; events without a KeyEvent
 * extra are dropped. Most keys are only logged. Play/pause and the headset hook restart the
 * current track, or skip to the next one on a second press within 300 ms.
 */
package com.solnelix.lor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.LogUtil;

/**
 * 线控监听类代码:
 */
public class MediaButtonIntentReceiver extends BroadcastReceiver {
	/**
	 * Static, so the last press time survives across receiver instances; it is reset to 0 after a
	 * double press.
	 */
	private static long lastClickTime = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction();

		if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intentAction)) {
		}

		if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
			KeyEvent event = (KeyEvent) intent
					.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

			if (event == null) {
				return;
			}
			int keycode = event.getKeyCode();
			int action = event.getAction();
			long eventtime = event.getEventTime();
			if (action == KeyEvent.ACTION_DOWN) {
				switch (keycode) {
				case KeyEvent.KEYCODE_MEDIA_PREVIOUS:

					LogUtil.logError("MediaButtonIntentReceiver", "KEYCODE_MEDIA_PREVIOUS");
					break;
				case KeyEvent.KEYCODE_MEDIA_NEXT:
					LogUtil.logError("MediaButtonIntentReceiver", "KEYCODE_MEDIA_NEXT");

					break;
				case KeyEvent.KEYCODE_MEDIA_STOP:

					LogUtil.logError("MediaButtonIntentReceiver", "KEYCODE_MEDIA_STOP");
					break;
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
				case KeyEvent.KEYCODE_HEADSETHOOK:
					// Repeat events from holding the button down are ignored, so only the initial
					// press counts.
					if (event.getRepeatCount() == 0) {
						// eventtime and lastClickTime come from the same KeyEvent clock. Example:
						// a press at 5000 ms seeks to 0 and stores 5000. A press at 5200 gives 200
						// < 300, so it plays the next track and resets the time to 0, and a third
						// press starts over.
						if((eventtime - lastClickTime) < 300){
							
							MusicPlayer.playNext(context,null);
							lastClickTime= 0;
						}else{
							MusicPlayer.seekTo(0);
							lastClickTime= eventtime;
						}
					}
					LogUtil.logError("MediaButtonIntentReceiver", "KEYCODE_MEDIA_PLAY_PAUSE"+event.getRepeatCount());

					break;
				case KeyEvent.KEYCODE_MEDIA_PAUSE:

					LogUtil.logError("MediaButtonIntentReceiver", "KEYCODE_MEDIA_PAUSE");
					break;
				case KeyEvent.KEYCODE_MEDIA_PLAY:

					LogUtil.logError("MediaButtonIntentReceiver", "KEYCODE_MEDIA_PLAY");
					break;
				}
			}
		}
	}

}
