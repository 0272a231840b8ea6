/*
 * Copies each newly selected page index into PhotoActivity's position field, so the activity knows
 * which picture the pager shows; scroll progress and state changes are ignored.
 */
package com.solnelix.lor.photoalbum;

import android.support.v4.view.ViewPager;

/**
 * Keeps PhotoActivity.position on the page shown.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final PhotoActivity activity;

	PageChangeListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.position = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
