/*
 * Logs when a MediaPlayer seek finishes and posts the plain string "seekcomplete" on the default
 * EventBus, so subscribers to String events receive it.
 */
package com.solnelix.lor.play;

import android.media.MediaPlayer;

import com.solnelix.lor.utils.LogUtil;

import de.greenrobot.event.EventBus;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    final PlayerService service;

    SeekCompleteListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onSeekComplete(MediaPlayer arg0) {
        LogUtil.logError("PlayerService", "拖拽完成");
        EventBus.getDefault().post("seekcomplete");

    }
}
