/*
 * Puts the album detail screen into reply mode for a given comment. The input gets a reply hint
 * and focus, the comment panel is shown, and activity.replyComment records the target's name and
 * comment id. The soft keyboard is then toggled; the position argument is ignored.
 */
package com.solnelix.lor.musician;

import android.view.View;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.widget.ActionListener2;

/**
 * 跳转到某条评论的回复按钮
 */
 class ReplyClickListener2 implements ActionListener2 {

    final AlbumDetailActivity activity;

    final CommentBean comment;

    ReplyClickListener2(AlbumDetailActivity activity, CommentBean comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onAction(int position) {
        activity.commentInput.setSelected(true);
        activity.commentInput.setHint("回复@" + comment.getCommenterName());
        LogUtil.logError("AlbumDetailActivity", comment.getCommenterName());
        activity.commentInput.setFocusable(true);
        activity.commentInput.setFocusableInTouchMode(true);
        activity.commentInput.requestFocus();
        activity.commentPanel.setVisibility(View.VISIBLE);
        // KeyboardStateListener2 reads this name for its hint, and SendCommentCallback replaces
        // replyComment with a fresh bean after a successful send.
        activity.replyComment.setCommenterName(comment.getCommenterName());
        activity.replyComment.setToCommentId(comment.getCommentId());
        // toggleSoftInput flips the keyboard's state, so if it is already open this call closes
        // it.
        activity.inputMethodManager.toggleSoftInput(0, 2);
    }
}
