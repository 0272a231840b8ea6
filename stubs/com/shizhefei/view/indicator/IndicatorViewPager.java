// Stand-in for shizhefei ViewPagerIndicator's IndicatorViewPager: ties a FixedIndicatorView's tabs to a ViewPager.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {

    private final FixedIndicatorView indicator;
    private final ViewPager viewPager;
    private OnIndicatorPageChangeListener listener;
    private int currentItem;

    public IndicatorViewPager(final FixedIndicatorView indicator, ViewPager viewPager) {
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
                    listener.onIndicatorPageChange(preItem, position);
                }
            }
        });
    }

    /** The pages go to the ViewPager, the tab views to the indicator. */
    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        viewPager.setAdapter(adapter.pagerAdapter);
        currentItem = viewPager.getCurrentItem();
        indicator.bind(adapter, viewPager, currentItem);
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        this.listener = listener;
    }

    /** Pages as fragments, tabs as views. */
    public abstract static class IndicatorFragmentPagerAdapter {

        /** The adapter the ViewPager gets; its pages come from getFragmentForPage and its count from getCount. */
        final FragmentPagerAdapter pagerAdapter;

        /**
         * Unlike the library's adapter, this one has no notifyDataSetChanged, so a change in pages
         * or tabs shows only after a new setAdapter call rebuilds the tabs.
         */
        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract Fragment getFragmentForPage(int position);

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }
}
