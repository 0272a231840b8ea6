/*
 * Dialog button handler that starts playing the activity's radio with its play list.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.play.MusicPlayer;

class RadioSwitchDialogListener implements DialogInterface.OnClickListener {
	final RapRadioActivity activity;

	RadioSwitchDialogListener(RapRadioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The global flag is cleared before playback is started.
		MyApp.featureEnabled = false;
		MusicPlayer.playSearchResult(activity.radioInfo, activity.playList,
				new RadioConnectCallback(this), activity);
		// The toggle is checked at once rather than on success; RadioConnectCallback unchecks it
		// if playback fails.
		activity.playToggle.setChecked(true);
	}
}
