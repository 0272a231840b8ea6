/*
 * A TextView that, by default, reports a touch as handled only when linkClicked is true after the
 * inherited handling.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkClickTextView extends TextView {

    boolean consumeLinkClicks = true;
    boolean linkClicked;

    public LinkClickTextView(Context context) {
        super(context);
    }

    public LinkClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkClickTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        // Cleared before every event so that only this event can set it. With consumeLinkClicks
        // false, the inherited result is returned instead.
        this.linkClicked = false;
        final boolean r = super.onTouchEvent(event);
        return consumeLinkClicks ? linkClicked : r;
    }
}
