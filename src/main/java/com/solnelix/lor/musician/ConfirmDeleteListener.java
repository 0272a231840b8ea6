/*
 * Confirm-button handler of the delete dialog that DeleteCommentListener builds.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

import com.solnelix.lor.dao.ApiRequests;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteCommentListener owner;
    final com.loopj.android.http.JsonHttpResponseHandler handler;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sends the delete request for the owner's comment id; the reply goes to the handler given
        // at construction, which DeleteCommentListener supplies as a DeleteCommentHandler.
        ApiRequests.deleteComment(this.owner.comment.getCommentId(), this.handler);
    }

    ConfirmDeleteListener(DeleteCommentListener owner, com.loopj.android.http.JsonHttpResponseHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }
}
