/*
 * Action handler for one comment's delete option. It builds the response handler first and then
 * shows a confirm dialog. The dialog's delete button sends the request with that handler, and its
 * cancel button sends nothing. The position argument is unused.
 */
package com.solnelix.lor.comment;

import android.app.AlertDialog;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.widget.ActionListener2;

class DeleteCommentListener implements ActionListener2 {
    final CommentController controller;
    final CommentBean comment;

    DeleteCommentListener(CommentController controller, CommentBean comment) {
        this.controller = controller;
        this.comment = comment;
    }

    @Override
    public void onAction(int position) {
        DeleteCommentResponseHandler handler = new DeleteCommentResponseHandler(this);
        (new AlertDialog.Builder(controller.activity))
                .setMessage("是否删除此评论？")
                .setPositiveButton("删除", new ConfirmDeleteListener(this, handler))
                .setNegativeButton("取消", new CancelDeleteListener(this))
                .show();
    }
}
