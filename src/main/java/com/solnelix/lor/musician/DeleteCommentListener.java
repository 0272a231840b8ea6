/*
 * Comment-action callback for RapRadioActivity that shows a delete-confirmation dialog for one
 * comment. The DeleteCommentHandler is built before the dialog and passed to
 * ConfirmDeleteListener, which sends the request on confirm. The int argument of onAction is not
 * used.
 */
package com.solnelix.lor.musician;

import android.app.AlertDialog;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.widget.ActionListener2;

class DeleteCommentListener implements ActionListener2 {
    final RapRadioActivity activity;
    final CommentBean comment;

    @Override
    public void onAction(int action) {
        DeleteCommentHandler handler = new DeleteCommentHandler(this);
        new AlertDialog.Builder(
                this.activity)
                .setMessage("是否删除此评论？")
                .setPositiveButton("删除", new ConfirmDeleteListener(this, handler))
                .setNegativeButton("取消", new CancelClickListener(this))
                .show();
    }

    DeleteCommentListener(RapRadioActivity activity, CommentBean comment) {
        this.activity = activity;
        this.comment = comment;
    }
}
