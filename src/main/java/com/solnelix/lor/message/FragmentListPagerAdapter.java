/*
 * Pages through a caller-supplied fragment list: the count is the list's size and each position
 * returns that element cast to Fragment.
 */
package com.solnelix.lor.message;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private ArrayList fragments;

    /**
     * context is not stored; only fm reaches the superclass.
     */
    public FragmentListPagerAdapter(Context context, android.support.v4.app.FragmentManager fm,
                                    ArrayList fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int pos) {
        return (Fragment) fragments.get(pos);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
