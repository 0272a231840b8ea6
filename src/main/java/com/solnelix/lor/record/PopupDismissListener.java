/*
 * When the popup is dismissed, sets AccompanyActivity's arrowIcon background back to the
 * dropdownarrow drawable so the arrow matches the closed state.
 */
package com.solnelix.lor.record;

import android.widget.PopupWindow;

import com.solnelix.lor.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	final AccompanyActivity activity;

	PopupDismissListener(AccompanyActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onDismiss() {
		activity.arrowIcon.setBackgroundResource(R.drawable.dropdownarrow);
	}
}
