/*
 * Handles the end of playback for one song: marks the bean with state "complate" and status 2,
 * refreshes the service notification and broadcasts the bean on the default EventBus.
 */
package com.solnelix.lor.play;

import android.media.MediaPlayer;

import com.solnelix.lor.bean.PlayBean;

import de.greenrobot.event.EventBus;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    final PlayerService service;

    final PlayBean bean;

    MediaCompletionListener(PlayerService service, PlayBean bean) {
        this.service = service;
        this.bean = bean;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        if (bean != null) {
            bean.setState("complate");
            bean.setStatus(2);
            service.updateNotification();
        }
        // The post sits outside the null check, so the event is sent even when no bean was given.
        EventBus.getDefault().post(bean);
    }
}
