/*
 * Main-thread message handler for the radio screen: message 100 updates the time label and
 * progress bar from the player, and message 4 opens the comment entry.
 */
package com.solnelix.lor.musician;

import android.os.Handler;
import android.os.Message;

import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.LogUtils;

class RapRadioPlayHandler extends Handler {
	final RapRadioActivity activity;

	RapRadioPlayHandler(RapRadioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			int mTotalDuration = MusicPlayer.getCurrentPosition();
			// Returning here keeps a zero position from reaching the division below; while the
			// player is not playing, the label and bar are left unchanged.
			if (mTotalDuration == 0)
				return;
			if (MusicPlayer.isPlaying()) {

				int progress = MusicPlayer.getDuration() * 100
						/ mTotalDuration;
				// The label joins the two formatted player times with a slash.
				activity.durationText
						.setText(AppUtils.formatMillisAsClock(MusicPlayer
								.getDuration())
								+ "/"
								+ AppUtils.formatMillisAsClock(MusicPlayer
										.getCurrentPosition()));
				activity.progressBar.setProgress(progress);
			}
			break;
		case 4:
			// Simulates a tap on the comment entry view.
			activity.commentEntry.performClick();
			LogUtils.logError("RapRadioActivity", "edit.performClick()");
			break;
		default:
			break;
		}
	}
}
