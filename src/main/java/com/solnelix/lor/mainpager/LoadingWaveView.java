/*
 * Animates an ImageView through four wave drawables, one every 200 ms, from a java.util.Timer.
 * start creates the timer and a new task, and nextFrame advances the image. Detaching cancels the
 * timer but keeps the running flag, so reattaching restarts the animation.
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

/**
 * 循环切换四帧波形图标的加载动画
 */
public class LoadingWaveView extends ImageView {

    private boolean running = false;
    private Timer timer;
    int frame = 0;
    private TimerTask animationTask = new WaveTickTask(this);

    Handler frameHandler = new WaveHandler(this);

    public LoadingWaveView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

    }

    public LoadingWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public LoadingWaveView(Context context) {
        super(context);
    }

    /**
     * Example: frame 5 gives 5 % 4 = 1, which is wave_02. The counter resets to 0 at
     * Integer.MAX_VALUE so it never overflows.
     */
    final void nextFrame() {
        frame++;
        if (frame == Integer.MAX_VALUE) {
            frame = 0;
        }
        switch (frame % 4) {
            case 0:
                setImageResource(R.drawable.wave_01);
                break;
            case 1:
                setImageResource(R.drawable.wave_02);
                break;
            case 2:
                setImageResource(R.drawable.wave_03);
                break;
            case 3:
                setImageResource(R.drawable.wave_04);
                break;
        }

    }

    public void start() {
        if (!running) {
            // A cancelled Timer or an already scheduled TimerTask cannot be scheduled again, so
            // each start builds new ones.
            timer = new Timer();
            animationTask = new WaveRefreshTask(this);
            timer.schedule(animationTask, 0L, 200L);
        }
        running = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // running is still true after a detach nulled the timer; it is cleared here so start
        // passes its guard.
        if (running && timer == null) {
            running = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

}
