/*
 * Supplies the battle list pager's pages and tab headers from state held by BattleListActivity:
 * its fragments list sets the page count and contents, and its titles array sets the tab labels.
 */
package com.solnelix.lor.battle;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnelix.lor.R;

class BattleListPagerAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {

    final BattleListActivity activity;

    public BattleListPagerAdapter(BattleListActivity activity, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return (Fragment) activity.fragments.get(position);
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.tab_top, container, false);
        }
        TextView tv = (TextView) convertView;
        tv.setText(activity.titles[position]);
        return convertView;
    }
}
