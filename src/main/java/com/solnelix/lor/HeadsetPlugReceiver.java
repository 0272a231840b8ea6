package com.solnelix.lor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.LogUtil;

/**
 * Registered by MainActivity for HEADSET_PLUG: pulling the headset out pauses playback, so the
 * music does not go on through the speaker.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // "state" is 0 when unplugged and 1 when plugged in
        if (intent.hasExtra("state") && intent.getIntExtra("state", 0) == 0) {
            LogUtil.logError("HeadsetPlugReceiver", "headset unplugged");
            if (MusicPlayer.isPlaying()) {
                MusicPlayer.pause();
            }
        }
    }
}
