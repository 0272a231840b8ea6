/*
 * Hides the soft keyboard for EditUesrInfoActivity's inputView whenever the watched view loses
 * focus; gaining focus does nothing.
 */
package com.solnelix.lor.user;

import android.view.View;

import com.solnelix.lor.utils.AppUtils;

class HideKeyboardOnFocusLoss implements View.OnFocusChangeListener {

	final EditUesrInfoActivity activity;

	HideKeyboardOnFocusLoss(EditUesrInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus) {
			AppUtils.hideKeyboard(activity,
					activity.inputView);
		}
	}
};
