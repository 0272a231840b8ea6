/*
 * Play callback for the playlist popup; it ignores both success and failure of a play request.
 */
package com.solnelix.lor.play;

class NoOpPlayCallback implements PlayCallback {

    final PlaylistPopup playlist;

    NoOpPlayCallback(PlaylistPopup playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onPlaySuccess() {

    }

    @Override
    public void onPlayFailure() {

    }
}
