/*
 * Negative-button handler for the delete-comment dialog built by DeleteCommentListener; clicking
 * it runs no code of its own.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

class CancelClickListener
        implements DialogInterface.OnClickListener {
    final DeleteCommentListener owner;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }

    CancelClickListener(DeleteCommentListener owner) {
        this.owner = owner;
    }
}
