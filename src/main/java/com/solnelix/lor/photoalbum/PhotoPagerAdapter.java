/*
 * Serves pages straight from a list of views built beforehand: a page is added to the container
 * when the pager asks for it and removed when it is dropped, and the view itself is the page key.
 */
package com.solnelix.lor.photoalbum;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One page per prepared view, in list order, for PhotoActivity and PhotoDetailActivity.
 */
class PhotoPagerAdapter extends PagerAdapter {

	final ArrayList views;

	/**
	 * The activity argument is not kept.
	 */
	PhotoPagerAdapter(android.app.Activity activity, ArrayList views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) views.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
