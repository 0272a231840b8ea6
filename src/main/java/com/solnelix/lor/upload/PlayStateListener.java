/*
 * Playback result callback for UpdateBeanCallback's playSongInList call: success does nothing, and
 * failure shows a toast asking the user to check the network.
 */
package com.solnelix.lor.upload;

import com.solnelix.lor.play.PlayCallback;
import com.solnelix.lor.utils.ToastUtil;

class PlayStateListener implements PlayCallback {
    final UpdateBeanCallback parent;

    PlayStateListener(UpdateBeanCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPlaySuccess() {
    }

    @Override
    public void onPlayFailure() {
        ToastUtil.showShortToast("播放失败，请检查网络。");
    }
}
