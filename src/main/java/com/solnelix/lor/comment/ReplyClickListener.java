/*
 * Turns a comment's reply action into an open reply box. It shows the reply bar and sets the input
 * hint to the target commenter's name. It then focuses the input, records the target comment's id
 * and name in the draft, and toggles the soft keyboard.
 */
package com.solnelix.lor.comment;

import android.view.View;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.ActionListener2;

class ReplyClickListener implements ActionListener2 {
    final CommentBean comment;
    final CommentController controller;

    ReplyClickListener(CommentController controller, CommentBean comment) {
        this.controller = controller;
        this.comment = comment;
    }

    @Override
    public void onAction(int position) {
        // When the controller has no reply bar, the action is ignored entirely, and the draft
        // stays unchanged.
        if(this.controller.replyBar != null) {
            this.controller.replyBar.setVisibility(View.VISIBLE);
            this.controller.inputBox.setSelected(true);
            this.controller.inputBox.setHint("回复@" + this.comment.getCommenterName());
            LogUtil.logError("CommentControler", this.comment.toString());
            LogUtil.logError("CommentControler", this.comment.getCommenterName());
            // Focusability is enabled before requestFocus, because requestFocus fails on a view
            // that cannot take focus.
            this.controller.inputBox.setFocusable(true);
            this.controller.inputBox.setFocusableInTouchMode(true);
            this.controller.inputBox.requestFocus();
            this.controller.draft.setToCommentId(this.comment.getCommentId());
            this.controller.draft.setCommenterName(this.comment.getCommenterName());
            this.controller.inputMethodManager.toggleSoftInput(0, 2);
        }
    }
}
