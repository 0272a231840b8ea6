/*
 * Shows or hides the cursors of the title and note fields according to the keyboard state value,
 * skipping either field if it is null.
 */
package com.solnelix.lor.record;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.KeyboardStateListener;

class SaveRecordStateListener implements KeyboardStateListener {
	final SaveRecordActivity activity;

	SaveRecordStateListener(SaveRecordActivity activity) {
		this.activity = activity;
	}


    @Override
    public void onKeyboardStateChanged(int state) {
        LogUtil.logError("SaveRecordActivity", "state : " + state);
        switch (state) {
            // State -2 hides both cursors.
            case -2:
                if (activity.titleEdit != null) {
                    activity.titleEdit.setCursorVisible(false);
                }
                if(activity.noteEdit != null) {
                    activity.noteEdit.setCursorVisible(false);
                }
                break;
            // State -3 shows both cursors and moves each to the end of its text, e.g. a
            // five-character title gets selection 5. Any other state changes nothing.
            case -3:
                if (activity.titleEdit != null) {
                    activity.titleEdit.setCursorVisible(true);
                    activity.titleEdit.setSelection(activity.titleEdit.getText().length());
                }
                if(activity.noteEdit != null) {
                    activity.noteEdit.setCursorVisible(true);
                    activity.noteEdit.setSelection(activity.noteEdit.getText().length());
                }
                break;
        }
    }
}
