/*
 * Forwards any button press of a dialog to the popup behind the SongActionClickListener, calling
 * toggleLike with 0, the popup's song and its like toggle button.
 */
package com.solnelix.lor.musician;

import android.content.DialogInterface;

class MusicianActionClickListener implements DialogInterface.OnClickListener {
    final SongActionClickListener parent;

    MusicianActionClickListener(SongActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        parent.popup.toggleLike(0, parent.popup.song,
                parent.popup.likeToggle);
    }
}
