/*
 * Confirm-button handler of the delete-comment dialog. On click it sends a delete request for the
 * parent's comment id, and the response handler given at construction receives the reply.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

import com.solnelix.lor.dao.ApiRequests;

/**
 * 删除评论点击确认后的回调
 */
class ConfirmDeleteClickListener2 implements DialogInterface.OnClickListener {

    final CommentDeleteListener parent;
    final com.loopj.android.http.JsonHttpResponseHandler callback;

    ConfirmDeleteClickListener2(CommentDeleteListener parent, com.loopj.android.http.JsonHttpResponseHandler callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiRequests.deleteComment(this.parent.comment.getCommentId(), this.callback);
    }
}
