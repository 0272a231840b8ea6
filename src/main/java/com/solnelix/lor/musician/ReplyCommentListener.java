/*
 * Comment-action callback that turns SongFormDetailActivity's input into a reply to one comment.
 * It sets the hint to the commenter's name, focuses the input, shows the bottom bar and toggles
 * the soft keyboard. It then stores the target id and name in currentComment, which
 * SongFormKeyboardListener reads to rebuild the hint.
 */
package com.solnelix.lor.musician;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.ActionListener2;

class ReplyCommentListener implements ActionListener2 {
    final SongFormDetailActivity activity;
    final CommentBean comment;

    ReplyCommentListener(SongFormDetailActivity owner, CommentBean comment) {
        activity = owner;
        this.comment = comment;
    }

    @Override
    public void onAction(int action) {
        this.activity.commentInput.setSelected(true);
        this.activity.commentInput.setHint("回复@" + this.comment.getCommenterName());
        LogUtil.logError("SongFormDetailActivity", this.comment.toString());
        LogUtil.logError("SongFormDetailActivity", this.comment.getCommenterName());
        // Focusability is enabled before requestFocus, because requestFocus does nothing on a view
        // that cannot take focus.
        this.activity.commentInput.setFocusable(true);
        this.activity.commentInput.setFocusableInTouchMode(true);
        this.activity.commentInput.requestFocus();
        this.activity.bottomBar.setVisibility(View.VISIBLE);
        this.activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        this.activity.currentComment.setToCommentId(this.comment.getCommentId());
        this.activity.currentComment.setCommenterName(this.comment.getCommenterName());
    }
}
