package com.handmark.pulltorefresh.library;

import android.view.animation.Interpolator;

/**
 * Smooth-scroll step that reposts itself on each frame until it reaches toY or a() stops it.
 */
final class SmoothScrollRunnable implements Runnable {

	final PullToRefreshBase a;

	private final Interpolator b;
	private final int d;
	private final int c;

	private final long e;
	private OnSmoothScrollFinishedListener f;

	private boolean g;
	private long h;
	private int i;

	public SmoothScrollRunnable(PullToRefreshBase target, int fromY, int toY,
			long duration, OnSmoothScrollFinishedListener listener) {
		this.a = target;

		// h and i start at -1, meaning not started; the first run() only records the start time.
		g = true;
		h = -1;
		i = -1;

		this.d = fromY;
		this.c = toY;
		this.b = target.q_2;
		this.e = duration;
		this.f = listener;
	}

	public void a() {
		g = false;
		a.removeCallbacks(this);
	}
	@Override
	public void run() {

		/**
		 * Only set the start time if this is the first time we're starting,
		 * else actually calculate the Y delta
		 */
		if (h == -1) {
			h = System.currentTimeMillis();
		} else {

			/**
			 * The elapsed time is normalized to the range 0..1000 using long
			 * arithmetic
			 */
			long normalizedTime = (1000 * (System.currentTimeMillis() - h)) / e;
			// With a 200 ms duration and 50 ms elapsed, normalizedTime is 250 and the interpolator
			// gets 0.25; values past the end clamp to 1000.
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

			final int deltaY = Math.round((d - c)
					* b.getInterpolation(normalizedTime / 1000f));
			// Moving from 0 to -120 at interpolation 0.5 gives deltaY 60 and i -60.
			this.i = d - deltaY;
			a.a(i);
		}

		// If we're not at the target Y, keep going...
		if (g && c != i) {
			ViewCompat.a(a, this);
		} else {
			if (null != f)
			{
				f.a();
			}
		}
	}
}
