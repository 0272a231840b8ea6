/*
 * Reports a player failure during album playback as a long network-error toast, using the owning
 * AlbumPlayCallback2's context; success does nothing.
 */
package com.solnelix.lor.play;

import com.solnelix.lor.utils.ToastUtil;

class AlbumPlayErrorNotifier implements PlayCallback {

    final AlbumPlayCallback2 owner;

    AlbumPlayErrorNotifier(final AlbumPlayCallback2 owner) {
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
