/*
 * Saves the record through the modify activity's saveRecord whichever dialog button was pressed,
 * since which is ignored.
 */
package com.solnelix.lor.user;

import android.content.DialogInterface;

class ModifyDialogListener implements DialogInterface.OnClickListener {
    final NativeWorkModifyActivity activity;

    ModifyDialogListener(NativeWorkModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveRecord();
    }
}
