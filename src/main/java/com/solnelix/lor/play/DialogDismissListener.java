/*
 * Closes the dialog whichever button was pressed; SongInfoCallback attaches it as the negative
 * button of its server-message dialog.
 */
package com.solnelix.lor.play;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final SongInfoCallback owner;

    DialogDismissListener(final SongInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
