/*
 * Positive-button listener of the delete prompt: a click sends a delete request for the owner's
 * comment id, and the reply goes to the handler DeleteCommentListener built alongside the dialog.
 */
package com.solnelix.lor.comment;

import android.content.DialogInterface;

import com.solnelix.lor.dao.ApiRequests;

class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {
    final DeleteCommentListener owner;
    final com.loopj.android.http.JsonHttpResponseHandler handler;

    ConfirmDeleteListener(DeleteCommentListener owner, com.loopj.android.http.JsonHttpResponseHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiRequests.deleteComment(owner.comment.getCommentId(), handler);
    }
}
