/*
 * Button handler for the dialog LoadMoreCommentsHandler shows on ret 1116 while paging comments;
 * it dismisses the dialog and finishes the owning activity.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

class CommentLoadMoreErrorListener
        implements DialogInterface.OnClickListener {
    final LoadMoreCommentsHandler owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.activity.finish();
    }

    CommentLoadMoreErrorListener(LoadMoreCommentsHandler owner) {
        this.owner = owner;
    }
}
