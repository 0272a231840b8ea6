/*
 * Delete action for one comment. It shows a confirmation dialog whose positive button fires the
 * delete request and whose negative button does nothing. The reply goes to a fresh
 * DeleteCommentHandler tied to this listener's comment.
 */
package com.solnelix.lor.mainpager;

import android.app.AlertDialog;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.widget.ActionListener2;

class DeleteCommentListener implements ActionListener2 {

    final NewSongActivity activity;
    final CommentBean comment;

    DeleteCommentListener(final NewSongActivity activity, final CommentBean comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onAction(int position) {
        // A new handler is made for each action, so each dialog updates only the comment it was
        // opened for.
        DeleteCommentHandler deleteHandler = new DeleteCommentHandler(this);
        new AlertDialog.Builder(activity)
                .setMessage("是否删除此评论？")
                .setPositiveButton("删除",
                        new ConfirmDeleteListener(this, deleteHandler)
                )
                .setNegativeButton("取消",
                        new CancelDeleteListener(this))
                .show();
    }
}
