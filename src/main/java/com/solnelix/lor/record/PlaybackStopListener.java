/*
 * When the player finishes, sets the activity's playToggle to unchecked, doing nothing if the
 * toggle is still null.
 */
package com.solnelix.lor.record;

import android.media.MediaPlayer;

class PlaybackStopListener implements MediaPlayer.OnCompletionListener {
	final RecordActivity_151 activity;

	PlaybackStopListener(RecordActivity_151 activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if(activity.playToggle != null) {
			activity.playToggle.setChecked(false);
		}
	}
}
