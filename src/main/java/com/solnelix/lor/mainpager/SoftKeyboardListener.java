/*
 * Reacts to the keyboard state codes -3 and -2; other codes are ignored. In both cases the comment
 * hint becomes "回复：" plus the draft's author name when one is set, or the default prompt
 * otherwise. -3 hides the bottom panel and sets resumeRefresh. -2 moves focus to the description
 * and hides the comment layout. It also clears resumeRefresh and sends handler message 3.
 */
package com.solnelix.lor.mainpager;

import android.text.TextUtils;
import android.view.View;

import com.solnelix.lor.widget.KeyboardStateListener;

class SoftKeyboardListener implements KeyboardStateListener {

    final NewSongActivity activity;

    SoftKeyboardListener(NewSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        switch (state) {
            case -3:
                activity.bottomPanel.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(activity.comment
                        .getCommenterName())) {
                    activity.commentEdit.setHint("回复："
                            + activity.comment
                            .getCommenterName());
                } else {
                    activity.commentEdit.setHint("添 加 评 论");
                }
                activity.resumeRefresh = true;
                break;
            case -2:
                // Focus moves to the description first, so the comment box does not keep focus
                // once its layout is hidden.
                activity.descriptionView.requestFocus();
                activity.commentLayout.setVisibility(View.GONE);
                activity.resumeRefresh = false;
                if (!TextUtils.isEmpty(activity.comment
                        .getCommenterName())) {
                    activity.commentEdit.setHint("回复："
                            + activity.comment
                            .getCommenterName());
                } else {
                    activity.commentEdit.setHint("添 加 评 论");
                }
                // Message 3 is handled by the activity's handler, which decides what follows.
                activity.handler.sendEmptyMessage(3);
                break;
            default:
                break;
        }

    }

}
