/*
 * Supplies a view pager with fragments taken by position from a caller-owned list, optionally with
 * tab titles from a parallel array. The adapter keeps the list it was given, so the page count
 * follows that list's size. The titles must line up index for index with the list.
 */
package com.solnelix.lor.rank;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class RankPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    /**
     * Raw list. getItem casts each element to Fragment, so the list must hold only fragments.
     */
    private ArrayList fragments;

    private String[] titles;

    /**
     * Leaves titles unset, so this constructor fits only where getPageTitle() is never called.
     */
    public RankPagerAdapter(Context context, android.support.v4.app.FragmentManager fm,ArrayList fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public RankPagerAdapter(Context context, android.support.v4.app.FragmentManager fm,ArrayList fragments,String[] titles){
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles directly, so the array needs at least getCount() entries.
        return titles[position];
    }
}
