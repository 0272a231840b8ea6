/*
 * Dialog button handler that dismisses the dialog and then finishes the activity held by the
 * AlbumCommentHandler it was given.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

class CloseActivityListener
        implements DialogInterface.OnClickListener {
    final AlbumCommentHandler activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.activity.finish();
    }

    CloseActivityListener(AlbumCommentHandler owner) {
        this.activity = owner;
    }
}
