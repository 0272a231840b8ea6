/*
 * Playback callback for song row taps: success needs no action, and failure shows a toast asking
 * the user to check the network.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.play.PlayCallback;
import com.solnelix.lor.utils.ToastUtil;

class SongPlayCallbackImpl implements PlayCallback {

    final SongItemClickListener2 owner;

    SongPlayCallbackImpl(SongItemClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onPlaySuccess() {
    }

    @Override
    public void onPlayFailure() {
        ToastUtil.showShortToast("播放失败,请检查网络");
    }
}
