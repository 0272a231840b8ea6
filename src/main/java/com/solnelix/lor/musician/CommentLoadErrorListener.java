/*
 * Button handler for the dialog LoadCommentsHandler shows on ret 1116; it dismisses the dialog,
 * then finishes SongFormDetailActivity.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

class CommentLoadErrorListener
        implements DialogInterface.OnClickListener {
    final LoadCommentsHandler owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.activity.finish();
    }

    CommentLoadErrorListener(LoadCommentsHandler owner) {
        this.owner = owner;
    }
}
