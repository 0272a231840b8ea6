package com.solnelix.lor.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * The pager at the bottom of an XScrollView, which takes the touches once the list has scrolled
 * past its header.
 */
class FooterView extends ViewPager {
    final XScrollView scrollView;

    FooterView(XScrollView scrollView, Context context) {
        super(context);
        this.scrollView = scrollView;
    }
}
