// Stand-in for salvage's RecyclingPagerAdapter (short name com.a.a.b): a PagerAdapter whose pages come from a(position, recycled view, container) and reuse destroyed pages' views.
package com.a.a;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

public abstract class b_2 extends PagerAdapter {

    private final ArrayDeque<View> recycled = new ArrayDeque<View>();

    /** getView. */
    public abstract View a(int position, View convertView, ViewGroup container);

    /** getCount. */
    public abstract int b();

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = a(position, recycled.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycled.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
