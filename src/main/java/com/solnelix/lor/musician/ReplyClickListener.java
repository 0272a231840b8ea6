/*
 * Turns a tap on a comment's reply action into a reply draft. The edit box gets focus and a hint
 * naming the commenter, the comment bar appears with the soft keyboard, and the commenter's name
 * and comment id are stored on currentUser. The position argument is ignored because the comment
 * was bound at construction.
 */
package com.solnelix.lor.musician;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.utils.LogUtils;
import com.solnelix.lor.widget.ActionListener2;

class ReplyClickListener implements ActionListener2 {
	final RapRadioActivity activity;
	final CommentBean comment;

	ReplyClickListener(RapRadioActivity activity, CommentBean comment) {
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public void onAction(int position) {
		activity.commentEdit.setSelected(true);
		activity.commentEdit.setHint("回复@" + comment.getCommenterName());
		LogUtils.logError("RapRadioActivity", comment.toString());
		LogUtils.logError("RapRadioActivity", comment.getCommenterName());
		activity.commentEdit.setFocusable(true);
		activity.commentEdit.setFocusableInTouchMode(true);
		activity.commentEdit.requestFocus();
		activity.commentLayout.setVisibility(View.VISIBLE);
		// toggleSoftInput switches the keyboard state, so it opens the keyboard only if it was
		// hidden.
		activity.inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		activity.currentUser.setCommenterName(comment.getCommenterName());
		activity.currentUser.setToCommentId(comment.getCommentId());

	}
}
