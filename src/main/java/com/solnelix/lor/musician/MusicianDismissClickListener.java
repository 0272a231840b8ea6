/*
 * Starts the popup's download when any button of the dialog is pressed, reaching the popup through
 * the SongActionClickListener that created this listener.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

class MusicianDismissClickListener implements DialogInterface.OnClickListener {
    final SongActionClickListener parent;

    MusicianDismissClickListener(SongActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        parent.popup.startDownload();
    }
}
