/*
 * Button handler for the ret-1116 dialog from CommentListCallback: it dismisses the dialog, then
 * finishes the album detail activity.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final CommentListCallback parent;

    DismissClickListener(CommentListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.parent.activity.finish();
    }
}
