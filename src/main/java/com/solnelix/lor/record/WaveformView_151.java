/*
 * Draws each frame's gain from WaveformLoader as one vertical line, scaled against the largest
 * gain and colored by whether it is recorded, selected or plain. It also converts between frame
 * offsets and milliseconds or seconds using samplesPerFrame and sampleRate. The activity sets the
 * selection, offset, cursor and flags, and the view only reads them on the next onDraw, since none
 * of these setters invalidates. Touches go first to the gesture detector, and only unconsumed
 * events reach the down, move and up handling.
 */
package com.solnelix.lor.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.solnelix.lor.waveview.WaveformLoader;

/**
 * The accompaniment's waveform on the recording screen, one pixel column per MP3 frame, drawn from
 * a scroll offset the activity sets. Touches go to the listener: down is seekTo, move is setVolume,
 * up is stop, a fling is scrollBy, and every draw calls pause so the activity can animate.
 */
public class WaveformView_151 extends View {
    /**
     * May be null; every call through it is guarded.
     */
    PlaybackControlListener waveformListener;
    private final GestureDetector gestureDetector;
    private final Paint wavePaint = new Paint();
    private final Paint recordedPaint = new Paint();
    private final Paint selectionPaint = new Paint();
    private final Paint cursorPaint = new Paint();
    private WaveformLoader loader;
    private float density = 1f;
    private int selectionStart;
    private int selectionEnd;
    private int offset;
    private int cursorPosition;
    private boolean cursorVisible;
    /** While true a drag also scrolls the view itself; the activity turns it off while it drives the offset. */
    private boolean scrollEnabled = true;
    /** While true the part up to the cursor is drawn as recorded. */
    private boolean drawingEnabled;
    private float lastTouchX;

    public WaveformView_151(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new WaveformFlingListener(this));
        wavePaint.setColor(Color.rgb(0x9a, 0x9a, 0x9a));
        recordedPaint.setColor(Color.rgb(0xff, 0x55, 0x33));
        selectionPaint.setColor(Color.rgb(0xff, 0xcc, 0x00));
        cursorPaint.setColor(Color.WHITE);
    }

    public void setListener(PlaybackControlListener listener) {
        waveformListener = listener;
    }

    public void setWaveformLoader(WaveformLoader loader) {
        this.loader = loader;
        requestLayout();
    }

    public void setDensity(float density) {
        this.density = density;
        // The cursor is 2 density-independent pixels wide, for example 6 px at density 3.
        cursorPaint.setStrokeWidth(2 * density);
    }

    /** The waveform's width in offsets (frames). */
    public int getTotalWidth() {
        // Zero without a loader, so a drag then pins the offset at 0.
        return loader == null ? 0 : loader.getFrameCount();
    }

    public int offsetToMs(int offset) {
        if (loader == null || loader.getSampleRate() == 0) {
            // Guards against dividing by a zero sample rate.
            return 0;
        }
        // With 1152 samples per frame at 44100 Hz, offset 100 gives 2612.2, which rounds to 2612
        // ms; the +0.5 rounds to nearest for non-negative values.
        return (int) (offset * 1000.0 * loader.getSamplesPerFrame() / loader.getSampleRate() + 0.5);
    }

    public int msToOffset(int ms) {
        return secondsToOffset(ms * 0.001);
    }

    public int secondsToOffset(double seconds) {
        if (loader == null || loader.getSamplesPerFrame() == 0) {
            return 0;
        }
        // Inverse of offsetToMs: 2.612 s gives 115189.2 / 1152 = 99.99, which rounds to 100.
        return (int) (seconds * loader.getSampleRate() / loader.getSamplesPerFrame() + 0.5);
    }

    public void setSelection(int start, int end, int offset) {
        selectionStart = start;
        selectionEnd = end;
        // No invalidate here, so the caller must trigger the redraw.
        this.offset = offset;
    }

    public void setCursorPosition(int position) {
        cursorPosition = position;
        // Setting a position also makes the cursor visible.
        cursorVisible = true;
    }

    public void setCursorVisible(boolean visible) {
        cursorVisible = visible;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void setDrawingEnabled(boolean enabled) {
        drawingEnabled = enabled;
    }

    /** Puts the view back at its start: offset and cursor 0, nothing recorded. */
    public void setResetState(boolean reset) {
        if (reset) {
            offset = 0;
            cursorPosition = 0;
            // The selection and cursor visibility are left as they are; passing false changes
            // nothing.
            drawingEnabled = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        int center = height / 2;
        if (loader != null) {
            int[] gains = loader.getGains();
            // Starting at 1 keeps the division below defined when gains are all zero or empty.
            int max = 1;
            for (int g : gains) {
                max = Math.max(max, g);
            }
            for (int x = 0; x < width; x++) {
                int frame = offset + x;
                // Columns past either end of the waveform stay blank.
                if (frame < 0 || frame >= gains.length) {
                    continue;
                }
                // Recorded color takes priority over selection; the selection covers start
                // inclusive to end exclusive.
                Paint paint = drawingEnabled && frame <= cursorPosition ? recordedPaint
                        : frame >= selectionStart && frame < selectionEnd ? selectionPaint : wavePaint;
                // With center 50, gain 30 and max 60, half is 24.5 and the line runs from 25.5 to
                // 75.5.
                float half = (float) gains[frame] / max * (center - 1);
                canvas.drawLine(x, center - half, x, center + 1 + half, paint);
            }
        }
        if (cursorVisible) {
            // Converts the cursor frame to view pixels; it is off screen when outside the visible
            // offsets.
            float x = cursorPosition - offset;
            canvas.drawLine(x, 0, x, height, cursorPaint);
        }
        if (waveformListener != null) {
            // Called on every draw, including those the drag's invalidate causes.
            waveformListener.pause();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                if (waveformListener != null) {
                    waveformListener.seekTo(event.getX());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollEnabled) {
                    // Dragging left raises the offset, clamped to between 0 and the total width;
                    // for example, offset 10, last x 200 and new x 180 gives 30.
                    offset = Math.max(0, Math.min(getTotalWidth(), offset + (int) (lastTouchX - event.getX())));
                    lastTouchX = event.getX();
                    invalidate();
                }
                if (waveformListener != null) {
                    // Gets the raw touch x even when scrolling is off.
                    waveformListener.setVolume(event.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (waveformListener != null) {
                    waveformListener.stop();
                }
                break;
        }
        // Always claims the event so the following move and up events keep arriving.
        return true;
    }
}
