/*
 * Key listener that consumes the Back key, so a dialog using it is not closed by Back, while every
 * other key passes through unhandled.
 */
package com.solnelix.lor.widget.libNumberProgressBar;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

	final NumberProgressDialog owner;

	DialogKeyListener(NumberProgressDialog numberprogressbardialog) {
		this.owner = numberprogressbardialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK; // 屏蔽掉原返回键的事件
	}
}
