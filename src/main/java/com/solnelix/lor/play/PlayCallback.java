/*
 * Outcome hooks that a playback request reports to: one method for success and one for failure.
 */
package com.solnelix.lor.play;

public interface PlayCallback {

    public void onPlaySuccess();

    public void onPlayFailure();
}
