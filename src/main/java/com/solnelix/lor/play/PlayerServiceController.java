/*
 * Controller that forwards playback requests to the player service and keeps the notification in
 * step. Setting a song starts its cover load, posts the bean with status 4 and debounces rapid
 * requests. A request more than 800 ms after the last started play begins playback on a new
 * thread. A quicker request is queued in the service play list and sent back to the service
 * handler as message 1001 after 800 ms, where it plays only if it is still the last one queued.
 */
package com.solnelix.lor.play;

import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.utils.LogUtil;

import de.greenrobot.event.EventBus;

class PlayerServiceController extends PlayerServiceStub {

    final PlayerService service;

    PlayerServiceController(PlayerService service) {
        this.service = service;
    }

    @Override
    public void play() {
        if (service.currentBean != null) {
            service.currentBean.setState("stop");
        }
        service.stopPlayer();
        service.updateNotification();
    }

    @Override
    public void controlPlayback(int action) {
        service.controlPlayback(action);
        service.updateNotification();
    }

    @Override
    public void setCurrentSong(PlayBean bean) {
        service.currentBean = bean;
        ImageLoader.getInstance().loadImage(bean.getPic(), new com.nostra13.universalimageloader.core.assist.ImageSize(100, 100),
                new CoverLoadListener(this));
        // Status 4 is posted before any playback begins; the prepared listener later posts status
        // 0 once the player starts.
        service.currentBean.setStatus(4);
        EventBus.getDefault().post(service.currentBean);
        long time = System.currentTimeMillis();
        // lastTime changes only when playback starts, so the window counts from the last started
        // play. Example: lastTime = 10000; a request at 10500 is queued, and one at 10900 plays at
        // once and sets lastTime to 10900.
        if (time - service.lastTime > 800) {
            service.lastTime = time;
            // Clearing the list means any pending 1001 message finds an empty list, or a different
            // last bean, and does nothing.
            service.playList.clear();
            // A bean with a null or empty path is still shown and posted but is not played.
            if (bean.getPath() != null && !"".equals(bean.getPath())) {
                try {
                    new PlayStartThread(this, bean).start();
                } catch (Exception e) {
                    LogUtil.logWarn("play", "未知错误，播放失败");
                }
            }
        } else {
            // The bean is both appended to the list and carried as the message payload; the
            // handler compares the two by reference when the delay ends.
            service.playList.add(bean);
            Message message = Message.obtain();
            message.what = 1001;
            message.obj = bean;
            service.handler.sendMessageDelayed(message, 800);
        }
    }

    @Override
    public int getPlayState() {
        return service.getPlayState();
    }

    @Override
    public void seekTo(int pos) {
        service.seekTo(pos);
    }

    @Override
    public void queueSong(PlayBean bean) {
        service.prepare(bean.getPath());
    }

    @Override
    public int getDuration() {
        return service.getCurrentPosition();
    }

    @Override
    public String getSongUrl() {
        return service.getCurrentUrl();
    }

    @Override
    public PlayBean getCurrentSong() {
        return service.getCurrentBean();
    }

    @Override
    public boolean isPlaying() {
        return service.isPlaying();
    }

    @Override
    public void pause() {
        if (service.mediaPlayer != null && service.currentBean != null
                && service.pauseType == 1) {
            try {
                if (!service.mediaPlayer.isPlaying()) {
                    service.mediaPlayer.start();
                    service.currentBean.setState("play");
                    service.currentBean
                            .setStatus(0);
                    EventBus.getDefault().post(service.currentBean);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
