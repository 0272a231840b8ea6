/*
 * Pager adapter for MyBattleActivity's tabs. The page count and fragments come from
 * activity.fragments, and each tab label comes from activity.titles at the same index, so titles
 * needs at least as many entries as fragments.
 */
package com.solnelix.lor.battle;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnelix.lor.R;

class MyBattlePagerAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {
    final MyBattleActivity activity;

    public MyBattlePagerAdapter(MyBattleActivity activity, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Each element of activity.fragments is cast to Fragment, so the list must hold only
        // Fragment instances.
        return (Fragment) activity.fragments.get(position);
    }

    @Override
    public View getViewForTab(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // A recycled tab view is reused as is. A new one is inflated without attaching it,
            // because the pager adds it to the parent itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.widget_tab_top, viewGroup,
                    false);
        }
        // The root of widget_tab_top must be a TextView, or this cast throws.
        TextView textView = (TextView) convertView;
        textView.setText(activity.titles[i]);
        return convertView;
    }
}
