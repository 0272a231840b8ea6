/*
 * Asks for confirmation before deleting a comment: onAction shows an AlertDialog whose confirm
 * button sends the delete request through ConfirmDeleteClickListener2, and whose cancel button
 * does nothing.
 */
package com.solnelix.lor.musician;

import android.app.AlertDialog;

import com.solnelix.lor.bean.CommentBean;
import com.solnelix.lor.widget.ActionListener2;

/**
 * 删除评论
 */
class CommentDeleteListener implements ActionListener2 {

    final AlbumDetailActivity activity;

    final CommentBean comment;

    CommentDeleteListener(AlbumDetailActivity activity, CommentBean comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onAction(int position) {
        // The reply handler is built before the dialog so it can be handed to the confirm button;
        // it is used only if a request is sent.
        DeleteCommentCallback deleteCallback = new DeleteCommentCallback(this);

        new AlertDialog.Builder(this.activity)
                .setMessage("是否删除此评论？")
                .setPositiveButton("删除", new ConfirmDeleteClickListener2(this, deleteCallback))
                .setNegativeButton("取消", new CancelClickListener3(this))
                .show();
    }

}
