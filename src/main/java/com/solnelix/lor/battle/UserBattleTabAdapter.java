/*
 * Tab pager adapter for UserBattleActivity: pages come from activity.fragments and tab labels from
 * activity.tabTitles, both read by position on each call.
 */
package com.solnelix.lor.battle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

class UserBattleTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    final UserBattleActivity activity;

    public UserBattleTabAdapter(UserBattleActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count follows the fragments list, so tabTitles must have at least that many
        // entries.
        return activity.fragments.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return (Fragment) activity.fragments.get(position);
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Inflates tab_home only when no view is recycled; its root must be a TextView for the
        // cast below.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.tab_home, container, false);
        }
        TextView textView = (TextView) convertView;
        // Rebinds the label on every call, so a recycled tab view shows the right title for its
        // position.
        textView.setText(activity.tabTitles[position]);
        return convertView;
    }

}
