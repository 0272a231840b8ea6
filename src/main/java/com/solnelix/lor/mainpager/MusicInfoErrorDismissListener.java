/*
 * Button handler for the song-info error dialog; it closes the dialog and then finishes the
 * activity that the MusicInfoHandler serves.
 */
package com.solnelix.lor.mainpager;

import android.content.DialogInterface;

class MusicInfoErrorDismissListener implements DialogInterface.OnClickListener {

    final MusicInfoHandler handler;

    MusicInfoErrorDismissListener(final MusicInfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        handler.activity.finish();
    }
}
