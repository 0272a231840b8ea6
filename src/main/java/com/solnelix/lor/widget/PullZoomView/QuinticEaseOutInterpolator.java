/*
 * Quintic ease-out curve 1 + (t - 1)^5: input 0 gives 0, 0.5 gives 0.96875, and 1 gives 1.
 */
package com.solnelix.lor.widget.PullZoomView;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator
        implements Interpolator {

    @Override
    public float getInterpolation(float value) {
        float f = value - 1.0F;
        return 1.0F + f * (f * f * f * f);
    }
}
