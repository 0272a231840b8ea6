/*
 * Turns a playback failure into a long network-error toast through the owning AlbumPlayCallback's
 * context; success is ignored.
 */
package com.solnelix.lor.play;

import com.solnelix.lor.utils.ToastUtil;

class PlayErrorNotifier implements PlayCallback {

    final AlbumPlayCallback owner;

    PlayErrorNotifier(final AlbumPlayCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPlaySuccess() {

    }

    @Override
    public void onPlayFailure() {
        ToastUtil.showLongToast(owner.context, "播放失败，请检查网络");
    }
}
