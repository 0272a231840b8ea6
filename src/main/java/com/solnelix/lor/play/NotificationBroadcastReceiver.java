/*
 * Handles player broadcasts by comparing the intent action with four fixed action strings. Each
 * match is logged, and only the next action goes on to change playback, by calling
 * MusicPlayer.playNext with the receiving context.
 */
package com.solnelix.lor.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solnelix.lor.utils.LogUtil;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action.equals("com.solnelix.lor.player.NEXT_ACTION")) {
            LogUtil.logError("NotificationBroadcastReceiver","NEXT_ACTION");
            // The null second argument is passed through unchanged to MusicPlayer.playNext.
            MusicPlayer.playNext(context, null);
        }
        if (action.equals("com.solnelix.lor.player.PREVIOUS_ACTION")) {
            LogUtil.logError("NotificationBroadcastReceiver","PREVIOUS_ACTION");
        }
        if (action.equals("com.solnelix.lor.player.PLAY_PAUSE_ACTION")) {
            LogUtil.logError("NotificationBroadcastReceiver","PLAY_PAUSE_ACTION");
        }
        if (action.equals("com.solnelix.lor.player.STOP_SERVICE")) {
            LogUtil.logError("NotificationBroadcastReceiver","STOP_SERVICE");
        }
    }
}
