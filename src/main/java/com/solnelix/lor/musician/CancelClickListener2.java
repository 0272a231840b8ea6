/*
 * Dialog click listener whose onClick does nothing, so pressing this button sends no request.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {

    final ConfirmCommentDeleteListener owner;

    CancelClickListener2(ConfirmCommentDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
