/*
 * Page change listener for the sorted works pager that only logs the newly selected index at error
 * level and changes no state.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.utils.LogUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;

class WorkPageChangeListener implements IndicatorViewPager.OnIndicatorPageChangeListener{

	final SortUserWorkActivity activity;
	
	WorkPageChangeListener(SortUserWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndicatorPageChange(int preItem, int currentItem) {
		LogUtil.logError("SortUserWorkActivity", currentItem + ":onIndicatorPageChange");
	}

}
