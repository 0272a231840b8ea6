/*
 * Asks MusicPlayer for the next song with the activity's playCallback. A non-null result becomes
 * the activity's current song and is bound to its views; null means there is no later song.
 */
package com.solnelix.lor.play;

import android.content.DialogInterface;
import android.view.View;

import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.utils.ToastUtil;

/**
 * Plays the next song once the user accepts playing over mobile data.
 */
class NextSongClickListener implements DialogInterface.OnClickListener {

    final SongPlayPagerActivity activity;

    NextSongClickListener(SongPlayPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlayBean bean = MusicPlayer.playNext(activity, activity.playCallback);
        if (bean != null) {
            activity.currentBean = bean;
            // The loading bar shows while the new song loads.
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.bindBean(bean);
        } else {
            ToastUtil.showShortToast("已经是最后一首了");
        }
    }
}
