/*
 * Playback callback for the song form detail screen that takes no action on success and shows a
 * toast asking the user to check the network on failure.
 */
package com.solnelix.lor.musician;

import com.solnelix.lor.play.PlayCallback;
import com.solnelix.lor.utils.ToastUtil;

class SongPlayCallback2 implements PlayCallback {

    final SongFormDetailActivity activity;

    SongPlayCallback2(SongFormDetailActivity activity) {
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
