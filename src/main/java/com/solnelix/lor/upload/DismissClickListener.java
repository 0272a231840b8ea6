/*
 * Dialog button listener that only dismisses the dialog it is attached to, closing the message box
 * that LoadSongCallback shows.
 */
package com.solnelix.lor.upload;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final LoadSongCallback parent;

    DismissClickListener(LoadSongCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
