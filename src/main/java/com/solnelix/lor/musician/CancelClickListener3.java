/*
 * Negative-button handler of the delete-comment dialog; it does nothing itself, and the standard
 * AlertDialog closes after the button click.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

/**
 * 取消按钮
 */
class CancelClickListener3 implements DialogInterface.OnClickListener {

    final CommentDeleteListener parent;

    CancelClickListener3(CommentDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
