/*
 * Negative-button handler for the delete-comment dialog; it does nothing, so cancelling only
 * closes the dialog.
 */
package com.solnelix.lor.mainpager;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {

    final DeleteCommentListener owner;

    CancelDeleteListener(final DeleteCommentListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
