/*
 * Asks MusicPlayer for the previous song with the activity's playCallback, and a non-null result
 * becomes the activity's current song and is bound to its views.
 */
package com.solnelix.lor.play;

import android.content.DialogInterface;
import android.view.View;

import com.solnelix.lor.bean.PlayBean;

/**
 * Plays the previous song once the user accepts playing over mobile data.
 */
class PreviousSongClickListener implements DialogInterface.OnClickListener {

    final SongPlayPagerActivity activity;

    PreviousSongClickListener(SongPlayPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlayBean bean = MusicPlayer.playPrevious(activity, activity.playCallback);
        // A null result does nothing here; no toast is shown, unlike the next-song listener.
        if (bean != null) {
            activity.currentBean = bean;
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.bindBean(bean);
        }
    }
}
