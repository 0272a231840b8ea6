/*
 * Reacts to keyboard state codes for RapRadioActivity by switching between the comment editor and
 * the reply bar. Both handled codes reset the editor hint. The hint shows the name from
 * currentUser, or the default prompt when that name is null or empty.
 */
package com.solnelix.lor.musician;

import android.text.TextUtils;
import android.view.View;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.OnKeyboardStateChangedListener;

class KeyboardStateListener implements OnKeyboardStateChangedListener {
    final RapRadioActivity activity;

    @Override
    public void onKeyboardStateChanged(int state) {
        switch (state) {
            // State -3 hides the reply bar and sets needRefresh, which state -2 clears again.
            case -3:
                activity.replyBar.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(activity.currentUser.getCommenterName())) {
                    activity.commentEdit.setHint("回复: " + this.activity.currentUser.getCommenterName());
                } else {
                    activity.commentEdit.setHint("添 加 评 论");
                }
                activity.needRefresh = true;
                break;
            // State -2 moves focus to the title, hides the comment layout, posts empty message 3
            // to the activity's handler and shows the reply bar. Any other code is ignored.
            case -2:
                activity.titleText.requestFocus();
                if (!TextUtils.isEmpty(activity.currentUser.getCommenterName())) {
                    activity.commentEdit.setHint("回复: " + this.activity.currentUser.getCommenterName());
                } else {
                    activity.commentEdit.setHint("添 加 评 论");
                }
                activity.commentLayout.setVisibility(View.GONE);
                activity.handler.sendEmptyMessage(3);
                activity.replyBar.setVisibility(View.VISIBLE);
                activity.needRefresh = false;
                LogUtil.logError("RapRadioActivity", "KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:");
                break;
            default:
                break;
        }
    }

    KeyboardStateListener(RapRadioActivity activity) {
        this.activity = activity;
    }
}
