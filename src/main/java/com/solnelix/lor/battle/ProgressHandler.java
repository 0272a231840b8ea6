/*
 * Updates BattleDetailActivity's playback time text and seek bar when it receives message 100,
 * which ProgressTimerTask sends; other messages are ignored. It is built with the no-argument
 * Handler constructor, so it runs on the looper of the thread that creates it.
 */
package com.solnelix.lor.battle;

import android.os.Handler;
import android.os.Message;

import com.solnelix.lor.play.MusicPlayer;
import com.solnelix.lor.utils.AppUtils;

class ProgressHandler extends Handler {
    final BattleDetailActivity activity;

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

            case 100:
                int duration = MusicPlayer.getCurrentPosition();
                // A zero position skips the update, which also keeps the division below from
                // dividing by zero; paused playback leaves the views as they were.
                if (duration != 0 && MusicPlayer.isPlaying()) {
                    int percent = MusicPlayer.getDuration() * 100 / duration;

                    activity.supportCountText.setText(AppUtils
                                    .formatMillisAsClock(MusicPlayer
                                            .getDuration()) + "/"
                                    + AppUtils.formatMillisAsClock(MusicPlayer
                                            .getCurrentPosition()));

                    activity.musicSeekBar.setProgress(percent);
                }
                break;
            default:
                break;
        }
    }

    ProgressHandler(BattleDetailActivity activity) {
        this.activity = activity;
    }
}
