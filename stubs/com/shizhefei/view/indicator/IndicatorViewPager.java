// Stand-in for shizhefei ViewPagerIndicator's IndicatorViewPager, for its nested types under their real names (the pager itself is used as l).
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {

    public abstract static class IndicatorFragmentPagerAdapter extends o {

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public abstract int getCount();

        public abstract Fragment getFragmentForPage(int position);

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        @Override
        public final int a() {
            return getCount();
        }

        @Override
        public final Fragment a(int position) {
            return getFragmentForPage(position);
        }

        @Override
        public final View a(int position, View convertView, ViewGroup container) {
            return getViewForTab(position, convertView, container);
        }
    }

    public interface OnIndicatorPageChangeListener extends s {

        void onIndicatorPageChange(int preItem, int currentItem);

        @Override
        default void a(int preItem, int currentItem) {
            onIndicatorPageChange(preItem, currentItem);
        }
    }
}
