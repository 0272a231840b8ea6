/*
 * An image that blinks a recording dot by swapping between the point drawable and no image on each
 * toggle. startBlink schedules a task every 400 ms, and the blinking flag keeps repeat calls from
 * adding timers. Detaching cancels the timer but leaves blinking set, so reattaching restarts it.
 */
package com.solnelix.lor.record;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solnelix.lor.R;

import java.util.Timer;
import java.util.TimerTask;

public class RecordPointView extends ImageView {
	private Timer blinkTimer ;
	private boolean blinking = false;
	int blinkCount = 0;
	private TimerTask blinkTask;
	public RecordPointView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		blinkTask = new RecordPointTimerTask(this);
		blinkHandler = new RecordPointHandler(this);
	}

	public RecordPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		blinkTask = new RecordPointTimerTask(this);
		blinkHandler = new RecordPointHandler(this);
	}

	public RecordPointView(Context context) {
		super(context);
		blinkTask = new RecordPointTimerTask(this);
		blinkHandler = new RecordPointHandler(this);
	}
	/**
	 * Blinks by the parity of the counter: even shows the dot, odd clears the image. Resetting at
	 * MAX_VALUE avoids overflow, but both MAX_VALUE−1 and 0 are even, so the dot stays for two
	 * ticks once per wrap.
	 */
	final void toggleBlinkImage(){
		blinkCount++;
		if (blinkCount == Integer.MAX_VALUE)
			blinkCount = 0;
		switch (blinkCount % 2) {
		case 0:
			this.setImageResource(R.drawable.ic_point_icon);
			break;
		case 1:
			this.setImageDrawable(null);
			break;
		}
	}
	public void startBlink() {
		if (!blinking) {
			blinkTimer = new Timer();
			blinkTask = new RecordPointRefreshTask(this);
			blinkTimer.schedule(blinkTask, 0, 400);
		}
		blinking = true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A null timer with blinking still set means it was cancelled on detach; blinking is
		// cleared first so startBlink will schedule again.
		if (blinking && blinkTimer == null) {
			blinking = false;
			startBlink();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (blinkTimer != null) {
			blinkTimer.cancel();
			blinkTimer = null;
		}
		super.onDetachedFromWindow();
	}

	Handler blinkHandler;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

	}

}
