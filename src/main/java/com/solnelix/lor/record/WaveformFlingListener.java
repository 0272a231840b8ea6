/*
 * Turns a fling on the waveform into a scrollBy call with the horizontal velocity in pixels per
 * second. Vertical velocity is ignored, and returning true marks the fling as handled.
 */
package com.solnelix.lor.record;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WaveformFlingListener extends GestureDetector.SimpleOnGestureListener {
    final WaveformView_151 waveformView;

    WaveformFlingListener(WaveformView_151 waveformView) {
        this.waveformView = waveformView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.waveformView.waveformListener.scrollBy(velocityX);
        return true;
    }
}
