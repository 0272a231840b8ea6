/*
 * Handles two delayed messages for the player service. Message 1000 logs an analytics try-play
 * event if playback has lasted at least 5 seconds. Message 1001 completes a debounced song request
 * by playing it only if it is still the newest one queued.
 */
package com.solnelix.lor.play;

import android.os.Handler;
import android.os.Message;

import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.utils.LogUtil;

class PlayerServiceHandler extends Handler {

    final PlayerService service;

    PlayerServiceHandler(PlayerService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1000:
            // Nothing is logged unless the player is still playing and has reached 5000 ms; the
            // message is not re-sent, so each start gets one check.
            if (service.mediaPlayer.isPlaying()) {
                if (service.mediaPlayer.getCurrentPosition() >= 5 * 1000) {
                    LogUtil.logError("PlayerService", service.mediaPlayer.getCurrentPosition()
                            + "播放时间");
                    // Network type 1 maps to the wifi event, and every other value maps to the
                    // other event.
                    if (NetworkType.getNetworkType(service) == 1) {
                        com.umeng.analytics.MobclickAgent.onEvent(service, "Play_try_by_wifi");
                    } else {
                        com.umeng.analytics.MobclickAgent.onEvent(service, "Play_try_by_isp");

                    }
                }
            }
            break;
        case 1001:
            PlayBean bean = (PlayBean) msg.obj;
            if (service.playList.size() != 0) {
                PlayBean last = (PlayBean) service.playList.get(service.playList.size() - 1);
                // Compares by reference: of several rapid requests, only the one still last in the
                // list plays when its 800 ms delay ends; the earlier ones are only logged.
                if (last == bean) {
                    MusicPlayer.addToHistoryAndPlay(bean);
                    LogUtil.logError("PlayerService", "delay play...........");
                } else {
                    LogUtil.logError("PlayerService", "click to much...........");
                }
            }
            break;

        default:
            break;
        }
    }
}
