/*
 * A ViewPager that asks a TouchImageView child whether it can scroll before paging, so a zoomed
 * image pans instead of turning the page; other views use the default check.
 */
package com.solnelix.lor.photoalbum;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ExtendedViewPager extends ViewPager {

	public ExtendedViewPager(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public ExtendedViewPager(Context context) {
		super(context);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v instanceof TouchImageView) {
			return ((TouchImageView) v).canScroll(-dx);
		} else {
			return super.canScroll(v, checkV, dx, x, y);
		}
	}

}
