/*
 * Callbacks through which FocusPlayHelper and its dialog and response handlers report playback
 * progress and outcomes.
 */
package com.solnelix.lor.upload;

public interface PlayActionListener {
    public void onLoading();
    public void onRequestFailed();
    public void onPlayNow();
    public void onCancel();
    public void onAlreadyPlaying();
}
