/*
 * Dialog button that dismisses the dialog and finishes the comment controller's activity;
 * CommentLoadCallback uses it for result 1116.
 */
package com.solnelix.lor.comment;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final CommentLoadCallback outer;

    ExitDialogListener(CommentLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        outer.controller.activity.finish();

    }
}
