package com.solnelix.lor.rank;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Serves fragments by position from the given list. The list order is the page order.
 */
public class RankPagerAdapter extends android.support.v4.app.ad {
    private ArrayList fragments;

    private String[] titles;

    /**
     * Leaves titles unset, so this constructor fits only where c() is never called.
     */
    public RankPagerAdapter(Context context, android.support.v4.app.v fm,ArrayList fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public RankPagerAdapter(Context context, android.support.v4.app.v fm,ArrayList fragments,String[] titles){
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment a(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        // titles needs at least as many entries as fragments.
        return titles[position];
    }
}
