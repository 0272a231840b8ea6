package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * List whose pull from the end follows the finger one to one, so loading more needs half the
 * travel of a pull from the start.
 */
public class PullToRefreshListViewUpFast extends PullToRefreshListView {

    public PullToRefreshListViewUpFast(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    float c(boolean fromEnd) {
        return fromEnd ? 1f : super.c(false);
    }
}
