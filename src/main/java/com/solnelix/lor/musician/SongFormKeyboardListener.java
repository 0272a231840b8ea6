/*
 * Keyboard state callback for SongFormDetailActivity that keeps the comment input's hint in step
 * with the reply target that ReplyCommentListener stores in currentComment. Both handled states
 * write the same hint: "回复：" plus the target's name, or the default prompt. Other states do
 * nothing.
 */
package com.solnelix.lor.musician;

import android.text.TextUtils;

import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.OnKeyboardStateChangedListener;

class SongFormKeyboardListener implements OnKeyboardStateChangedListener {
    final SongFormDetailActivity activity;

    @Override
    public void onKeyboardStateChanged(int state) {
        switch (state) {
            case -3:
                // TextUtils.isEmpty treats a null and an empty name alike, so either one falls
                // back to the default prompt.
                if (!TextUtils.isEmpty(activity.currentComment.getCommenterName())) {
                    activity.commentInput.setHint("回复：" + activity.currentComment.getCommenterName());
                } else {
                    activity.commentInput.setHint("添 加 评 论");
                }
                break;
            case -2:
                // On -2, focus moves to loadMoreContainer, away from the comment input.
                activity.loadMoreContainer.requestFocus();
                // State -2 also logs the current target's comment id.
                LogUtil.logError("SongFormDetailActivity", this.activity.currentComment.getCommentId());
                if (!TextUtils.isEmpty(this.activity.currentComment.getCommenterName())) {
                    activity.commentInput.setHint("回复：" + activity.currentComment.getCommenterName());
                } else {
                    activity.commentInput.setHint("添 加 评 论");
                }
                break;
            default:
                break;
        }
    }

    SongFormKeyboardListener(SongFormDetailActivity owner) {
        this.activity = owner;
    }
}
