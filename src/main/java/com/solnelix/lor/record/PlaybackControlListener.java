/*
 * Playback callbacks driven from a waveform view; WaveformFlingListener calls scrollBy.
 */
package com.solnelix.lor.record;

public abstract  interface PlaybackControlListener {

    void scrollBy(float pixels);

    void seekTo(float pixels);

    void setVolume(float volume);

    void pause();

    void stop();
}
