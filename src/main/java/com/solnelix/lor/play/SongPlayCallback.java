/*
 * Play callback for the play-pager activity. Success is only logged. Failure also hides the
 * loading bar and unchecks the play toggle, so the controls return to the not-playing state.
 */
package com.solnelix.lor.play;

import android.view.View;

import com.solnelix.lor.utils.LogUtil;

class SongPlayCallback implements PlayCallback {

    final SongPlayPagerActivity activity;

    SongPlayCallback(SongPlayPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaySuccess() {
        LogUtil.logError("SongPlayPagerActivity", "播放成功");
    }

    @Override
    public void onPlayFailure() {
        LogUtil.logError("SongPlayPagerActivity", "播放失败");
        activity.loadingBar.setVisibility(View.GONE);
        activity.playToggle.setChecked(false);
    }
}
