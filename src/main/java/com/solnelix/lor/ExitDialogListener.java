/*
 * Confirm button of the exit dialog. It finishes MainActivity and tells MobclickAgent the process
 * is ending. It stops music playback if music is playing, and it cancels all of the app's
 * notifications only once the app has finished initializing.
 */
package com.solnelix.lor;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.DialogInterface;

import com.solnelix.lor.play.MusicPlayer;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        com.umeng.analytics.MobclickAgent.onKillProcess(activity);
        if (MusicPlayer.isPlaying())
            MusicPlayer.stopPlayback();
        NotificationManager nm = (NotificationManager) activity
                .getSystemService(Activity.NOTIFICATION_SERVICE);
        if (MyApp.getInstance().appInitialized)
            nm.cancelAll();
    }
}
