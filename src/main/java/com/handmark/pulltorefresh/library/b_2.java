package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Loading layout whose image flips over once the pull passes the threshold.
 */
class b_2 extends g {

    b_2(Context context, PullToRefreshBase.Mode mode, w scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
    }

    @Override
    void a(float scale) {
        a.setRotation(scale >= 1f ? 180f : 0f);
    }
}
