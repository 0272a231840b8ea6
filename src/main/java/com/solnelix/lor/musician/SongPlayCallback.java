/*
 * Receives the playback result from MusicPlayer.playSongInList. Success needs no action; failure
 * shows a short toast asking the user to check the network.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.play.PlayCallback;
import com.solnelix.lor.utils.ToastUtil;

class SongPlayCallback implements PlayCallback {
    final SongPlayClickListener parent;

    SongPlayCallback(SongPlayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPlaySuccess() {

    }

    @Override
    public void onPlayFailure() {
        ToastUtil.showShortToast("播放失败,请检查网络");
    }
}
