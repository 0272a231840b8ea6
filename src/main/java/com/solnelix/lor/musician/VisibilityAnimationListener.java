/*
 * Keeps the song form detail activity's playAnimView visible only while an animation runs, and
 * logs each start and end; repeats are ignored.
 */
package com.solnelix.lor.musician;

import android.view.View;
import android.view.animation.Animation;

import com.solnelix.lor.utils.LogUtil;

class VisibilityAnimationListener implements Animation.AnimationListener {

    final SongFormDetailActivity activity;

    VisibilityAnimationListener(SongFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        LogUtil.logError("SongFormDetailActivity", "onAnimationStart");
        activity.playAnimView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LogUtil.logError("SongFormDetailActivity", "onAnimationEnd");
        // GONE rather than INVISIBLE, so the view takes no layout space between runs.
        activity.playAnimView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
