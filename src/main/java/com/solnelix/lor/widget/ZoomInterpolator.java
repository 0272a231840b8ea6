package com.solnelix.lor.widget;

import android.view.animation.Interpolator;

/**
 * Fast at first, slowing to the end (quintic ease-out), for the header springing back.
 */
class ZoomInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float t = input - 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
