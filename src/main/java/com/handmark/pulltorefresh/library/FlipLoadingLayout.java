package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Loading layout whose image flips over once the pull passes the threshold.
 */
class FlipLoadingLayout extends LoadingLayout {

    FlipLoadingLayout(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
    }

    @Override
    void a(float scale) {
        a.setRotation(scale >= 1f ? 180f : 0f);
    }
}
