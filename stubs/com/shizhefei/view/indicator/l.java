// Stand-in for shizhefei ViewPagerIndicator's IndicatorViewPager (short name l): ties a FixedIndicatorView's tabs to a ViewPager.
package com.shizhefei.view.indicator;

import android.support.v4.view.ViewPager;

public class l {

    private final FixedIndicatorView indicator;
    private final ViewPager viewPager;
    private s listener;
    private int currentItem;

    public l(final FixedIndicatorView indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                int preItem = currentItem;
                currentItem = position;
                indicator.select(position);
                if (listener != null) {
                    listener.a(preItem, position);
                }
            }
        });
    }

    /** setAdapter: the pages go to the ViewPager, the tab views to the indicator. */
    public void a(o adapter) {
        viewPager.setAdapter(adapter.pagerAdapter);
        currentItem = viewPager.getCurrentItem();
        indicator.bind(adapter, viewPager, currentItem);
    }

    /** setOnIndicatorPageChangeListener. */
    public void a(s listener) {
        this.listener = listener;
    }
}
