/*
 * An ImageView that animates a four-frame wave by swapping drawables. startAnimation schedules a
 * WaveRepaintTask on a fresh java.util.Timer every 200 ms, starting at once, and stopAnimation
 * cancels that timer. nextFrame picks the image from a running counter.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solnelix.lor.R;

import java.util.Timer;
import java.util.TimerTask;

public class TitlePlayWaveView extends ImageView {

    private Timer timer;
    private boolean running;
    private TimerTask frameTask;
    int frameIndex;
    Handler frameHandler;


    public TitlePlayWaveView(Context context) {
        super(context);
        running = false;
        frameIndex = 0;
        frameHandler = new WaveFrameHandler(this);
        frameTask = new WaveTimerTask(this);
    }

    public TitlePlayWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        running = false;
        frameIndex = 0;
        frameHandler = new WaveFrameHandler(this);
        frameTask = new WaveTimerTask(this);
    }

    public TitlePlayWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        running = false;
        frameIndex = 0;
        frameHandler = new WaveFrameHandler(this);
        frameTask = new WaveTimerTask(this);
    }

    // cycles through the four wave frames
    final void nextFrame() {
        frameIndex++;
        // Resetting at Integer.MAX_VALUE keeps the counter from overflowing into negative values,
        // where % 4 can give a negative remainder that matches no frame.
        if (frameIndex == Integer.MAX_VALUE) frameIndex = 0;

        // For example, frameIndex 6 gives 6 % 4 = 2, so wave_3 shows.
        switch (frameIndex % 4) {
            case 0:
                setImageResource(R.drawable.wave_1);
                break;
            case 1:
                setImageResource(R.drawable.wave_2);
                break;
            case 2:
                setImageResource(R.drawable.wave_3);
                break;
            case 3:
                setImageResource(R.drawable.wave_4);
                break;
            default:
                break;
        }
    }

    public void startAnimation() {
        // A cancelled Timer cannot be scheduled again, so each start builds a new Timer and task.
        // The running flag stops a second start from adding another timer.
        if (!running) {
            timer = new Timer();
            frameTask = new WaveRepaintTask(this);
            timer.schedule(frameTask, 0, 200);
        }
        running = true;
    }

    public void  stopAnimation() {
        // timer is null until the first start. Cancelling it stops future runs, and the next start
        // creates a new one.
        if (timer != null)
            timer.cancel();
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
