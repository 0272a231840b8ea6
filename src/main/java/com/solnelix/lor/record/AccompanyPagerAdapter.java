/*
 * Serves the indicator pager its pages from the activity's fragments list and its tab labels from
 * tabTitles, matched by position, so tabTitles needs an entry for every fragment. Tab views are
 * reused when offered and otherwise inflated from text_14.
 */
package com.solnelix.lor.record;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnelix.lor.R;

class AccompanyPagerAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {

    final AccompanyActivity_150 activity;

    public AccompanyPagerAdapter(AccompanyActivity_150 activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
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
            // attachToRoot is false because the indicator adds the returned view itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.text_14,
                    container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(activity.tabTitles[position]);
        return convertView;
    }
}
