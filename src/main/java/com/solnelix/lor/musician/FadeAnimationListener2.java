/*
 * Ties the play icon's visibility to an animation on the album detail screen. The icon is shown
 * when the animation starts and set to GONE when it ends, so it is visible only while the
 * animation runs; repeats change nothing.
 */
package com.solnelix.lor.musician;

import android.view.View;
import android.view.animation.Animation;

import com.solnelix.lor.utils.LogUtil;

class FadeAnimationListener2 implements Animation.AnimationListener {

    final AlbumDetailActivity activity;

    FadeAnimationListener2(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        LogUtil.logError("AlbumDetailActivity", "onAnimationStart");
        this.activity.playIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LogUtil.logError("AlbumDetailActivity", "onAnimationEnd");
        this.activity.playIcon.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
