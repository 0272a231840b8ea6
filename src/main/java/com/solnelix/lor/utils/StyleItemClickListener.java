/*
 * Handles a tap on an item in StylePopWindow. It reads the item's index from its tag, stores it as
 * selectedIndex, and restyles every item view so that only the selected one is highlighted. It
 * then reports the matching entry of items to the popup's listener, if one is set, and schedules
 * the popup's dismissal 100 ms later.
 */
package com.solnelix.lor.utils;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.solnelix.lor.bean.AccompanyStyleBean;

import java.util.List;

class StyleItemClickListener implements OnClickListener {

	final StylePopWindow popWindow;
	final List items;

	StyleItemClickListener(StylePopWindow popWindow,List items) {
		this.popWindow = popWindow;
		this.items=items;
	}

	@Override
	public void onClick(View v) {
		TextView item = (TextView) v;
		// The tag must be an Integer that indexes both itemViews and items, or the cast or lookup
		// fails.
		popWindow.selectedIndex = (Integer)item.getTag();
		Log.e("StylePopWindow", popWindow.selectedIndex + "点击的");
		for (int i = 0; i < popWindow.itemViews.size(); i++) {
			if (i == popWindow.selectedIndex) {
				((TextView) popWindow.itemViews
						.get(i))
						.setBackgroundColor(
								Color.parseColor("#333333"));
				((TextView) popWindow.itemViews.get(i)).setTextColor(
						Color.parseColor("#139d54"));
				if (popWindow.itemListener != null) {
					popWindow.itemListener
							.onStyleSelected(
									(AccompanyStyleBean)items.get(i));
				}
			} else {
				((TextView) popWindow.itemViews
						.get(i))
						.setBackgroundColor(
								Color.parseColor("#2B2B2B"));
				((TextView) popWindow.itemViews
						.get(i))
						.setTextColor(
								Color.parseColor("#ffffff"));

			}
		}
		// Dismissal is posted through the popup's handler rather than done inline.
		popWindow.handler.postDelayed(new DismissPopupRunnable(this), 100);

	}
}
