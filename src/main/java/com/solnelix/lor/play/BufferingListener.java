/*
 * Receives buffering-percentage updates from a MediaPlayer for the player service; the callback
 * body is empty, so the percentage is discarded.
 */
package com.solnelix.lor.play;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    final PlayerService service;

    BufferingListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }
}
