/*
 * Positive-button handler for the delete-comment dialog; sends the delete request for the owner's
 * comment, and the reply goes to the handler passed in.
 */
package com.solnelix.lor.mainpager;

import android.content.DialogInterface;

import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LorResponseHandler;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final DeleteCommentListener owner;
    final LorResponseHandler responseHandler;

    /**
     * The handler passed in is the DeleteCommentHandler built by the same DeleteCommentListener,
     * so the response updates that listener's comment list.
     */
    ConfirmDeleteListener(final DeleteCommentListener owner, final LorResponseHandler responseHandler) {
        this.owner = owner;
        this.responseHandler = responseHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The handler is cast because deleteComment takes it as com.loopj.android.http.JsonHttpResponseHandler.
        ApiRequests.deleteComment(owner.comment.getCommentId(),
                (com.loopj.android.http.JsonHttpResponseHandler) responseHandler);
    }
}
