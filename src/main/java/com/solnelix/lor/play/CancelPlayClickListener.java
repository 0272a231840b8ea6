/*
 * Negative button of the mobile-data dialog shown by MusicPlayer.playWithMobileWarning. Pressing
 * it only reports failure to the PlayCallback, if one was given, and fetches nothing.
 */
package com.solnelix.lor.play;

import android.content.DialogInterface;

final class CancelPlayClickListener implements DialogInterface.OnClickListener {

    private final PlayCallback playListener;

    CancelPlayClickListener(PlayCallback playListener) {
        this.playListener = playListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (playListener != null)
            playListener.onPlayFailure();
    }
}
