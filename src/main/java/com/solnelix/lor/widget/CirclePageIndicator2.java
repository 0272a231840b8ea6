package com.solnelix.lor.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner's page dots, under the looping AutoScrollViewPager.
 */
public class CirclePageIndicator2 extends CirclePageIndicator {

    public CirclePageIndicator2(Context context) {
        super(context);
    }

    public CirclePageIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
