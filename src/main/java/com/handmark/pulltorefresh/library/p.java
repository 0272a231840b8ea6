package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Selects which loading layout a pull-to-refresh header uses; ROTATE is the default.
 */
public enum p {
    ROTATE, FLIP;

    /**
     * @return The default Animation Style
     */
    static p a() {
        return ROTATE;
    }

    /**
     * Maps an int to a specific animation style. Returns ROTATE if it can't be
     * mapped.
     *
     * @param value - int to map to Animation Style
     * @return Animation Style that int maps to, or ROTATE if none matches.
     */
    static p a(int value) {
        // Only 1 selects FLIP; 0 and any other value, including unknown XML values, fall back to
        // ROTATE.
        switch (value) {
            case 1:
                return FLIP;
            case 0:
            default:
                return ROTATE;
        }
    }

    /**
     * @param context
     * @param mode
     * @param scrollDirection
     * @param attrs
     * @return - New loading layout instance that fits the defined animation
     *         style.
     */
    g a(Context context, PullToRefreshBase.Mode mode, w scrollDirection, TypedArray attrs) {
        // ROTATE shares the default branch, so a constant added later without its own case builds
        // an ar.
        switch (this) {
            case ROTATE:
            default:
                return new ar(context, mode, scrollDirection, attrs);
            case FLIP:
                return new b_2(context, mode, scrollDirection, attrs);
        }
    }
}
