/*
 * Dialog button listener that only dismisses the dialog it is attached to, closing the message box
 * that UpdateBeanCallback shows.
 */
package com.solnelix.lor.upload;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnClickListener {
    final UpdateBeanCallback parent;

    UpdateDismissListener(UpdateBeanCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
