/*
 * Fragment pager adapter that serves pages and tab labels straight from the activity's fragments
 * list and titles array. Both must be filled before the pager asks for pages, with titles at least
 * as long as fragments.
 */
package com.solnelix.lor.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

class SortWorkPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{

	final SortUserWorkActivity activity;
	
	public SortWorkPagerAdapter(SortUserWorkActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getFragmentForPage(int position) {
		return (Fragment) activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup container) {
		// A recycled tab view is only relabelled, and the inflated layout's root must be a
		// TextView for the cast below.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.tab_main_singvoice, container, false);
		}
		TextView textView = (TextView) convertView;
		textView.setText(activity.titles[position]);
		return textView;
	}
}
