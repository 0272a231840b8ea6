/*
 * Copies keyboard state changes into EditUesrInfoActivity.keyboardShown. State -3 sets it true;
 * state -2 sets it false and moves focus to hiddenFocusView; any other state is ignored.
 */
package com.solnelix.lor.user;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.KeyboardListener;

class KeyboardVisibilityListener implements KeyboardListener {
	final EditUesrInfoActivity activity;

	KeyboardVisibilityListener(EditUesrInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyboardStateChanged(int state) {
		switch (state) {
		case -3:

			LogUtil.logError("EditUesrInfoActivity", "显示");
			activity.keyboardShown = true;

			break;
		case -2:
			LogUtil.logError("EditUesrInfoActivity", "隐藏");
			activity.keyboardShown = false;
			// Moves focus off whichever field held it once the keyboard closes.
			activity.hiddenFocusView.requestFocus();
			break;
		}
	}
}
