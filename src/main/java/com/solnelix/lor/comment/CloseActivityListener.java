/*
 * Dialog button listener that dismisses the dialog and then finishes the controller's activity;
 * CommentListResponseHandler uses it when a comment list reply carries ret 1116.
 */
package com.solnelix.lor.comment;

import android.content.DialogInterface;

class CloseActivityListener implements android.content.DialogInterface.OnClickListener {
    final CommentListResponseHandler owner;

    CloseActivityListener(CommentListResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.controller.activity.finish();
    }
}
