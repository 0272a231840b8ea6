/*
 * Starts playback once the MediaPlayer has prepared. It records the duration on the service,
 * starts the player, schedules message 1000 for five seconds later, marks the bean "play" with
 * status 0, refreshes the notification and broadcasts the bean.
 */
package com.solnelix.lor.play;

import android.media.MediaPlayer;
import android.os.Message;

import com.solnelix.lor.bean.PlayBean;

import de.greenrobot.event.EventBus;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    final PlayerService service;

    final PlayBean bean;

    MediaPreparedListener(PlayerService service, PlayBean bean) {
        this.service = service;
        this.bean = bean;
    }

    @Override
    public void onPrepared(MediaPlayer arg0) {
        service.playState = service.mediaPlayer.getDuration();
        service.mediaPlayer.start();
        Message message = Message.obtain();
        message.what = 1000;
        // After the 5000 ms delay the service handler checks whether playback has reached 5
        // seconds and logs an analytics event by network type.
        service.handler.sendMessageDelayed(message, 5000);
        bean.setState("play");
        bean.setStatus(0);
        service.updateNotification();
        EventBus.getDefault().post(bean);
    }
}
