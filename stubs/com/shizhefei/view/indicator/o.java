// Stand-in for shizhefei ViewPagerIndicator's IndicatorFragmentPagerAdapter (short name o): a() count, a(int) page fragment, a(int,View,ViewGroup) tab view.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class o {

    /** The adapter the ViewPager gets; its pages come from a(int) and its count from a(). */
    final FragmentPagerAdapter pagerAdapter;

    public o(FragmentManager fragmentManager) {
        pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return o.this.a(position);
            }

            @Override
            public int getCount() {
                return o.this.a();
            }
        };
    }

    public abstract int a();

    public abstract Fragment a(int position);

    public abstract View a(int position, View convertView, ViewGroup container);
}
