package com.solnelix.lor.mainpager;

import com.solnelix.lor.upload.PraiseCallback;

/**
 * Praise callback. Only onSuccess flips isLike (1 to 0, 0 to 1). Failure and cancel redraw the
 * button from the unchanged song.
 */
class PlayControlListener implements PraiseCallback {

    final NewSongActivity activity;

    PlayControlListener(final NewSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (activity.song.getIsLike() > 0) {
            activity.song.setIsLike(0);
        } else {
            activity.song.setIsLike(1);
        }
        activity.refreshPraise(activity.praiseButton, activity.song);
    }

    @Override
    public void onFailure() {
        activity.refreshPraise(activity.praiseButton, activity.song);
    }

    @Override
    public void onCancel() {
        activity.refreshPraise(activity.praiseButton, activity.song);
    }
}
