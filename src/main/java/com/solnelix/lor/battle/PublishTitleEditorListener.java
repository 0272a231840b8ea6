/*
 * Stops Enter in the title field: a key-down Enter event shows a toast and returns true, so the
 * newline is consumed. Null events, other keys and key-up return false, leaving the default
 * handling in place.
 */
package com.solnelix.lor.battle;

import android.view.KeyEvent;
import android.widget.TextView;

import com.solnelix.lor.utils.ToastUtil;

// only accept single line input
class PublishTitleEditorListener implements TextView.OnEditorActionListener {

    final PublishBattleActivity activity;

    PublishTitleEditorListener(PublishBattleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                ToastUtil.showShortToast("主题不能包含换行");
                return true;
            }
        }
        return false;
    }
}
