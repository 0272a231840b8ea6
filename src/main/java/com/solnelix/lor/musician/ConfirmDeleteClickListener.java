/*
 * When the dialog's confirm button is pressed, sends a delete request for the comment held by the
 * owning listener and passes the reply to the supplied response handler.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.LorResponseHandler;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {

    final ConfirmCommentDeleteListener owner;
    final LorResponseHandler callback;

    ConfirmDeleteClickListener(ConfirmCommentDeleteListener owner,
                               LorResponseHandler callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiRequests.deleteComment(owner.comment.getCommentId(), (com.loopj.android.http.JsonHttpResponseHandler) callback);
    }
}
