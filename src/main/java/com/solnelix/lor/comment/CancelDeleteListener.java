/*
 * Negative-button listener for the delete prompt built by DeleteCommentListener; onClick is empty,
 * so choosing it sends no request.
 */
package com.solnelix.lor.comment;

import android.content.DialogInterface;

class CancelDeleteListener implements android.content.DialogInterface.OnClickListener {
    final DeleteCommentListener owner;

    CancelDeleteListener(DeleteCommentListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
