/*
 * Wraps a BannerPagerAdapter so the pager sees Integer.MAX_VALUE pages. Each view is built by the
 * wrapped adapter, which folds the position onto its list.
 */
package com.solnelix.lor.bannar;

import android.view.View;
import android.view.ViewGroup;

public class BannerLoopAdapter extends com.jakewharton.salvage.RecyclingPagerAdapter
{

    private BannerPagerAdapter adapter;

    public BannerLoopAdapter(BannerPagerAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container)
    {
        return adapter.getView(position, convertView, container);
    }

    @Override
    public int getCount()
    {
        return Integer.MAX_VALUE;
    }

}
