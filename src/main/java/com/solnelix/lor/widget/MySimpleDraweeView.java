/*
 * A Fresco SimpleDraweeView that swallows the release of a horizontal swipe. A swipe wider than
 * R.dimen.view_swipe_length_remove returns before the base view sees ACTION_UP, which is where a
 * View performs its click.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solnelix.lor.R;

public class MySimpleDraweeView extends SimpleDraweeView {

    public MySimpleDraweeView(Context context) {
        super(context);
    }

    public MySimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MySimpleDraweeView(Context context, AttributeSet attrs,
            int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public MySimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /**
     * Touch-down position; only downX is read on release.
     */
    float downX, downY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
    
            break;
    
        case MotionEvent.ACTION_UP:
            float endX = event.getX();
            float dx = Math.abs(endX - downX);
            // Only horizontal distance counts, and vertical movement doesn't change the result.
            // With a 100 px threshold, down at x 50 and up at x 200 give dx 150, so the up event
            // is consumed.
            int slideLength = getResources().getDimensionPixelSize(
                    R.dimen.view_swipe_length_remove);
    
            // a horizontal swipe is consumed here instead of counting as a click
            if (dx > slideLength) { return true; }
            break;
        }

        return super.onTouchEvent(event);
    }

}
