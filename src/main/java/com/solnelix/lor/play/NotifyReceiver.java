/*
 * Turns taps on the media notification's buttons into player calls, choosing the call from an
 * integer tag extra that PlayerService.updateNotification puts on each button's broadcast.
 */
package com.solnelix.lor.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solnelix.lor.utils.LogUtil;

public class NotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.logError("NotifyReceiver", intent.toString());
        LogUtil.logError("NotifyReceiver", intent.getAction());
        // 0 = toggle, 1 = previous, 2 = next
        int i = intent.getIntExtra("notification.buuton.tag", 0);

        if (i == 0) {
            LogUtil.logError("NotifyReceiver", "NOTIFICATION_BUTTON_TAG_TOGGLE");
            MusicPlayer.seekTo(0);
        } else if (i == 1) {
            LogUtil.logError("NotifyReceiver", "NOTIFICATION_BUTTON_TAG_PREV");
            MusicPlayer.playPreviousWithLoop(context, true, null);
        } else if (i == 2) {
            LogUtil.logError("NotifyReceiver", "NOTIFICATION_BUTTON_TAG_NEXT");
            MusicPlayer.playNextWithLoop(context, true, null);
        }
    }
}
