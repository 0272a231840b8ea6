/*
 * Loading layout that turns its image in proportion to the pull, 90 degrees at the threshold.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Loading layout whose image turns with the pull.
 */
class RotateLoadingLayout extends LoadingLayout {

    RotateLoadingLayout(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
    }

    @Override
    void a(float scale) {
        // Half the threshold gives 45 degrees, and 1.5 gives 135, since scale is not capped.
        a.setRotation(scale * 90f);
    }
}
