/*
 * When playback completes, calls pausePlayback() on RecordActivity_151. The callback is
 * synchronized on this listener instance.
 */
package com.solnelix.lor.record;

import android.media.MediaPlayer;

class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener{
	final RecordActivity_151 activity;

	PlaybackCompleteListener(RecordActivity_151 activity) {
		this.activity = activity;
	}

	@Override
	public synchronized void onCompletion(MediaPlayer mp) {
		activity.pausePlayback();
	}
}
