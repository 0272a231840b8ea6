/*
 * Refreshes the play page's seek bar and time labels each time message 100 arrives, reading both
 * values from MusicPlayer.
 */
package com.solnelix.lor.play;

import android.os.Handler;
import android.os.Message;

import com.solnelix.lor.utils.AppUtils;

class ProgressHandler extends Handler {

    final SongPlayPagerActivity activity;

    ProgressHandler(SongPlayPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 100:
            activity.currentIndex = MusicPlayer.getCurrentPosition();
            activity.totalTimeView.setText(AppUtils.formatMillisAsClock(activity.currentIndex));
            // A zero currentIndex skips the division below; the bar and the second label change
            // only while playing. Example: getDuration 30000 and currentIndex 120000 give progress
            // 30000 * 100 / 120000 = 25.
            if (activity.currentIndex != 0) {
                if (MusicPlayer.isPlaying()) {
                    int progress = MusicPlayer.getDuration() * 100
                            / activity.currentIndex;
                    activity.seekBar.setProgress(progress);
                    activity.currentTimeView.setText(AppUtils.formatMillisAsClock(MusicPlayer
                            .getDuration()));
                }
            }
        }
    }
}
