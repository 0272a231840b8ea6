/*
 * Keeps a PlayClickListener's playing image visible only while its animation runs. It is shown at
 * the start and set to GONE at the end, and repeats are ignored.
 */
package com.solnelix.lor.musician;

import android.view.View;
import android.view.animation.Animation;

class FadeAnimationListener implements Animation.AnimationListener {

    final PlayClickListener owner;

    FadeAnimationListener(PlayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        owner.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        owner.imageView.setVisibility(View.GONE);
    }
}
