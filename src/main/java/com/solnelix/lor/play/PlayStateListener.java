/*
 * Handles the result of a praise request for the activity's current song. On success it flips the
 * praise flag between 0 and 1. In every case it redraws the praise button from the bean.
 */
package com.solnelix.lor.play;

import com.solnelix.lor.upload.PraiseCallback;

class PlayStateListener implements PraiseCallback {

    final SongPlayPagerActivity activity;

    PlayStateListener(SongPlayPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Any value above 0 counts as praised, so 1 becomes 0, while 0 or a negative value becomes
        // 1.
        if (activity.currentBean.getIsPraise() > 0) {
            activity.currentBean.setIsPraise(0);
        } else {
            activity.currentBean.setIsPraise(1);
        }
        activity.setPraiseState(activity.praiseButton, activity.currentBean);
    }

    @Override
    public void onFailure() {
        activity.setPraiseState(activity.praiseButton, activity.currentBean);
    }

    @Override
    public void onCancel() {
        activity.setPraiseState(activity.praiseButton, activity.currentBean);

    }
}
