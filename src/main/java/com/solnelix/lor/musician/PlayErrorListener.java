/*
 * Playback callback for the album detail screen: success is ignored, and each failure shows a
 * short toast asking the user to check the network.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.play.PlayCallback;
import com.solnelix.lor.utils.ToastUtil;

/**
 * 播放错误监听
 */
class PlayErrorListener implements PlayCallback {

    final AlbumDetailActivity activity;

    PlayErrorListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaySuccess() {

    }

    @Override
    public void onPlayFailure() {
        ToastUtil.showShortToast("播放失败,请检查网络");
    }
}
