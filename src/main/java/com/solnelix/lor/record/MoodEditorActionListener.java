/*
 * Stops Enter in the mood field. An Enter key-down event is consumed by returning true, and a
 * toast says the mood may not contain line breaks. Any other event or action returns false,
 * leaving it unhandled.
 */
package com.solnelix.lor.record;

import android.view.KeyEvent;
import android.widget.TextView;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;

class MoodEditorActionListener implements TextView.OnEditorActionListener {
	final SaveRecordActivity activity;

	MoodEditorActionListener(SaveRecordActivity activity) {
		this.activity = activity;
	}

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean ret = false;
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            ret = true;
            LogUtil.logError("SaveRecordActivity", "123");
            ToastUtil.showShortToast("心情不能包含换行");

        }

        return ret;
    }
}
